/*
 * Shows a designer's orders as RecyclerView rows, one per RowsBean, with order number, creation
 * time, prices, customer and address, then styles the status label and action button by the row's
 * status code. Callers hand in the list through setData or setmData, which swap the list reference
 * and redraw every row. A caller may register an OnItemClickListener, whose onToDesigned receives
 * taps on a whole row. Each ViewHolder keeps the layout's original colours and backgrounds, so
 * binding can undo what a previous status left on a recycled row before applying the current one.
 */
package com.zx.eselected.designer.home.adapte;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.designer.assess.TicketInformationActivity;
import com.zx.eselected.designer.home.entity.RerturnDesignerOrderDesignPageBen;
import com.zx.eselected.designer.home.entity.RerturnDesignerOrderDesignPageBen.RowsBean;

import java.util.ArrayList;
import java.util.List;

public class DesignerOrdersListAdapter extends RecyclerView.Adapter<DesignerOrdersListAdapter.ViewHolder> {
    private Context mcontext;
    /**
     * Public and replaced by setData or setmData, which store the caller's list object itself, so
     * later edits to that list show only after another notify call.
     */
    public List<RowsBean> mData = new ArrayList<RowsBean>();
    private OnItemClickListener onRecyclerViewItemClickListener;
    /**
     * Written by setPosition, which redraws nothing.
     */
    int currentPosition = 0;

    public DesignerOrdersListAdapter(Context context) {
        this.mcontext = context;
    }

    /**
     * Row taps reach onToDesigned with the position captured at bind time and the bound order row.
     */
    public interface OnItemClickListener {
        void onEvaluatedClick(int position, String data);
        void onToDesigned(int position, RerturnDesignerOrderDesignPageBen.RowsBean data);
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    /**
     * Same effect as setmData: swaps the list reference and rebinds all rows; a null list gives
     * zero items through getItemCount.
     */
    public void setData(List<RowsBean> value) {
        mData = value;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView's default returns 0 for every position, so all rows share one layout and
        // one pool of recycled holders.
        int type = super.getItemViewType(position);
        return type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context and not attached, so RecyclerView adds the row itself
        // and the layout's root params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_designer_order_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView tv_order_number = null;
        public TextView tv_order_status = null;
        public TextView tv_creation_time = null;
        public TextView tv_serve_unit_price= null;
        public TextView tv_area = null;
        public TextView tv_user = null;
        public TextView tv_address = null;
        public TextView tv_total_price= null;
        public TextView btn_submit= null;
        public LinearLayout ly_serve_unit_price,ly_unit_price,ly_area;
        public View dividing_line;
        /**
         * Captured in the constructor, before any bind changes them; onBindViewHolder puts these
         * back so each bind starts from the layout's own look.
         */
        private ColorStateList statusTextColors, submitTextColors;
        private Drawable statusBackground, submitBackground;
        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tv_user = (TextView) itemView.findViewById(R.id.tv_user);
            tv_order_number = (TextView) itemView.findViewById(R.id.tv_order_number);
            tv_order_status = (TextView) itemView.findViewById(R.id.tv_order_status);
            statusTextColors = tv_order_status.getTextColors();
            statusBackground = tv_order_status.getBackground();
            btn_submit = (TextView) itemView.findViewById(R.id.btn_submit);
            submitTextColors = btn_submit.getTextColors();
            submitBackground = btn_submit.getBackground();
            tv_total_price = (TextView) itemView.findViewById(R.id.tv_total_price);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_creation_time = (TextView) itemView.findViewById(R.id.tv_creation_time);
            tv_area = (TextView) itemView.findViewById(R.id.tv_area);
            tv_serve_unit_price = (TextView) itemView.findViewById(R.id.tv_serve_unit_price);
            ly_serve_unit_price = (LinearLayout) itemView.findViewById(R.id.ly_serve_unit_price);
            ly_unit_price = (LinearLayout) itemView.findViewById(R.id.ly_unit_price);
            ly_area = (LinearLayout) itemView.findViewById(R.id.ly_area);
            dividing_line = itemView.findViewById(R.id.dividing_line);

        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions stay below the list size because getItemCount reports that size.
        final RowsBean data = mData.get(position);
        holder.tv_order_number.setText("订单编号："+ data.getId());
        holder.tv_creation_time.setText(data.getCreateTime());
        // For example, a service unit price of 80 shows as 80元/㎡, and an order amount of 1200 on
        // the next line shows as ￥1200.
        holder.tv_serve_unit_price.setText(data.getServiceUnitPrice()+"元/㎡");
        holder.tv_total_price.setText("￥"+ data.getOrderAmount());//订单总价
        // Each row must carry customization info, and the next line also needs its address info;
        // if either is null, binding throws a NullPointerException.
        holder.tv_user.setText(data.getOrderCustomizationInfo().getName());
        holder.tv_address.setText(data.getOrderCustomizationInfo().getAddressInfo().getFullAddress());//订单全地址
        // Only codes 1 to 7, 20 and 21 are handled. Any other code sets no status text or button
        // here, after a recycled row is given back the layout's texts, colours and visibilities
        // and no button listener.
        holder.tv_order_status.setText(null);
        holder.btn_submit.setText(null);
        holder.btn_submit.setOnClickListener(null);
        holder.btn_submit.setVisibility(View.VISIBLE);
        holder.btn_submit.setTextColor(holder.submitTextColors);
        holder.btn_submit.setBackground(holder.submitBackground);
        holder.dividing_line.setVisibility(View.VISIBLE);
        holder.ly_unit_price.setVisibility(View.VISIBLE);
        holder.ly_area.setVisibility(View.VISIBLE);
        holder.tv_order_status.setTextColor(holder.statusTextColors);
        holder.tv_order_status.setBackground(holder.statusBackground);
        // Status 1 hides the unit-price and area rows and shows a white-on-blue button that opens
        // TicketInformationActivity for this order's id, through the context given to the
        // constructor.
        if(data.getStatus() ==1){
            holder.tv_order_status.setText("沟通中");
            holder.btn_submit.setText("面积评估");
            holder.ly_unit_price.setVisibility(View.GONE);
            holder.ly_area.setVisibility(View.GONE);
            holder.btn_submit.setTextColor(Color.parseColor("#FFFFFF"));
            holder.btn_submit.setBackgroundResource(R.drawable.round_product_offers_blue);
            holder.btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TicketInformationActivity.start(mcontext,data.getId());
                }
            });
        }else if(data.getStatus() ==2){
            // Status 2 gives a grey button with no click handler, because the reset above cleared
            // the previous one; the unit-price and area rows are hidden.
            holder.tv_order_status. setText("待设计");
            holder.btn_submit.setText("等待量尺");
            holder.ly_unit_price.setVisibility(View.GONE);
            holder.ly_area.setVisibility(View.GONE);
            holder.btn_submit.setTextColor(Color.parseColor("#999999"));
            holder.btn_submit.setBackgroundResource(R.drawable.round_waiting_measuring_stick);

        }else if(data.getStatus()==3){
            // Status 3 and status 7 show the same label and button text, over the colours restored
            // by the reset.
            holder.tv_order_status.setText("待设计");
            holder.btn_submit.setText("设计确认");
            holder.btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }else if(data.getStatus()==4){
            // Status 4 hides the button and divider; the status text stays empty from the reset.
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
        }else if(data.getStatus()==5){
            // Status 5 swaps the label's colour and background for the completed style and hides
            // the button and divider.
            holder.tv_order_status.setTextColor(Color.parseColor("#E55A41"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_complete);
            holder. btn_submit.setVisibility(View.GONE);
            holder.tv_order_status.setText("待结算");
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
        }else if(data.getStatus()==6){
            // Statuses 6, 20 and 21 share the grey settlement style and hide the button and
            // divider; 20 and 21 also share their text.
            holder.tv_order_status.setTextColor(Color.parseColor("#93A2B9"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_settlement);
            holder. tv_order_status.setText("已结算");
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
        }else if(data.getStatus()==7){
            holder.tv_order_status.setText("待设计");
            holder.btn_submit.setText("设计确认");
        }else if(data.getStatus()==20){
            holder.tv_order_status.setTextColor(Color.parseColor("#93A2B9"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_settlement);
            holder. tv_order_status.setText("已取消");
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
        }else if(data.getStatus()==21){
            holder.tv_order_status.setTextColor(Color.parseColor("#93A2B9"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_settlement);
            holder. tv_order_status.setText("已取消");
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
        }

        // Set again on every bind, so the captured position and row match what the row now shows.
        // The listener field is read at tap time, so a listener registered after binding still
        // gets the tap.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onToDesigned(position, data);
                }
            }
        });
    }

    /**
     * Stores the index only; no rows are redrawn.
     */
    public void setPosition(int position) {
        currentPosition = position;
    }


    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows, so onBindViewHolder is not called for it.
        return (mData != null && !mData.isEmpty()) ? mData.size() : 0;
    }

    public void setmData(List<RowsBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }
}
