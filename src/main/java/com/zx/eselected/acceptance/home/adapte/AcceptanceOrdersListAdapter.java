/*
 * Lists inspection orders as cards showing order number, creation time, service unit price per
 * square metre, inspected area, order amount and full address. The caller hands rows in through
 * setData or setmData, and either one replaces the list and redraws every card. Each bind picks
 * the card's status label, colours and action button from the order's status code. Where the
 * button is shown, it opens AcceptanceOrdeDetailsActivity with that order's id. The ViewHolder
 * captures the label's layout styling once, at inflation, so binds can put it back.
 */
package com.zx.eselected.acceptance.home.adapte;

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
import com.zx.eselected.acceptance.home.confirm.AcceptanceOrdeDetailsActivity;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingPageBen;

import java.util.ArrayList;
import java.util.List;

public class AcceptanceOrdersListAdapter extends RecyclerView.Adapter<AcceptanceOrdersListAdapter.ViewHolder> {
    private Context mcontext = null;
    public int currentPosition = 0;
    /**
     * Starts empty so the count is 0 before any data arrives. The setters replace this reference
     * with the caller's list, not a copy.
     */
    public List<ReturnInspectingEngineerOrderInspectingPageBen.RowsBean> mData = new ArrayList<>();

    // 声明自定义的监听接口
    public interface OnItemClickListener {
        void onDookingClick(int position, String number);

        void onDoorClick(int position, String number);

        void onSubmittedClick(int position, String number);
    }

    // 声明自定义的接口变量
    private OnItemClickListener onRecyclerViewItemClickListener;

    // 自定义的设置Listener方法
    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        onRecyclerViewItemClickListener = listener;
    }


    public AcceptanceOrdersListAdapter(Context mcontext) {
        this.mcontext = mcontext;

    }

    /**
     * Has the same effect as setmData: it swaps in the caller's list and rebinds every card, with
     * no diffing.
     */
    public void setData(List<ReturnInspectingEngineerOrderInspectingPageBen.RowsBean> data) {
        mData = data;
        notifyDataSetChanged();
    }


    /**
     * Delegating to super gives every position the same view type. That is why onCreateViewHolder
     * ignores viewType and inflates one card layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than mcontext. Passing false leaves attaching
        // the card to the RecyclerView.
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_acceptance_orders, parent, false);

        return new ViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReturnInspectingEngineerOrderInspectingPageBen.RowsBean bean = mData.get(position);

        // The id is shown as returned, with no formatting; e.g. id 1024 reads 订单编号：1024.
        holder.tv_order_number.setText("订单编号：" + bean.getId());
        holder.tv_creation_time.setText(bean.getCreateTime());
        // Price, area and amount are shown through their toString, so each must be non-null. E.g.
        // a unit price whose toString is 35 shows 35/㎡, an area of 80 shows 80㎡, and an amount of
        // 2800 shows ￥2800.
        holder.tv_serve_unit_price.setText(bean.getServiceUnitPrice().toString() + "/㎡");
        holder.tv_area.setText(bean.getInspectingArea().toString() + "㎡");
        holder.tv_unit_price.setText("￥" + bean.getOrderAmount().toString());
        // Both the customization info and its address info must be non-null, because the chain
        // dereferences each one.
        holder.tv_address.setText(bean.getOrderCustomizationInfo().getAddressInfo().getFullAddress());

        // Statuses 1 to 3 keep the button and set its text. Statuses 4 to 6 hide the button and
        // the divider and restyle the label. Status 20 reads 已取消 and hides them too; any other
        // status gives the button no text or action. A reused row first gets back its button,
        // divider and layout label style, and keeps no earlier label, button text or button action.
        holder.tv_order_status.setText("");
        holder.btn_submit.setText("");
        holder.btn_submit.setOnClickListener(null);
        holder.btn_submit.setVisibility(View.VISIBLE);
        holder.dividing_line.setVisibility(View.VISIBLE);
        holder.tv_order_status.setTextColor(holder.default_status_colors);
        holder.tv_order_status.setBackground(holder.default_status_background);
        if (bean.getStatus() == 1) {
            holder.tv_order_status.setText("待预约");

            holder.btn_submit.setText("预约时间");
            // Statuses 1, 2 and 3 all open the same details screen with the order id. Only the
            // label and button text differ between them.
            holder.btn_submit.setOnClickListener(view -> {
                AcceptanceOrdeDetailsActivity.start(mcontext, bean.getId());
            });


        } else if (bean.getStatus() == 2) {

            holder.tv_order_status.setText("待上门");
            holder.btn_submit.setText("上门时间");

            holder.btn_submit.setOnClickListener(view -> {
                AcceptanceOrdeDetailsActivity.start(mcontext, bean.getId());
            });

        } else if (bean.getStatus() == 3) {
            holder.tv_order_status.setText("审核中");
            holder.btn_submit.setText("验收确认");

            holder.btn_submit.setOnClickListener(view -> {
                AcceptanceOrdeDetailsActivity.start(mcontext, bean.getId());
            });

        } else if (bean.getStatus() == 4) {
            holder.tv_order_status.setText("审核中");
            holder.btn_submit.setVisibility(View.GONE);

            holder.dividing_line.setVisibility(View.GONE);
            // Statuses 4 and 5 share the #E55A41 text colour and the round_order_complete
            // background. Status 6 uses #93A2B9 with round_order_settlement.
            holder.tv_order_status.setTextColor(Color.parseColor("#E55A41"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_complete);

        } else if (bean.getStatus() == 5) {

            holder.tv_order_status.setText("待结算");
            holder.btn_submit.setText("预约时间");
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
            holder.tv_order_status.setTextColor(Color.parseColor("#E55A41"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_complete);


        } else if (bean.getStatus() == 6) {
            holder.tv_order_status.setText("已结算");
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
            holder.tv_order_status.setTextColor(Color.parseColor("#93A2B9"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_settlement);

        } else if (bean.getStatus() == 20) {
            // Cancelled orders keep the layout's label colour and background that were restored
            // above.
            holder.tv_order_status.setText("已取消");
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
        }
    }


    /**
     * Only records the index in the public currentPosition field. Unlike the data setters, it
     * triggers no redraw.
     */
    public void setPosition(int position) {
        currentPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list is treated like an empty one, so setData(null) shows no cards instead of
        // throwing.
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        return mData.size();
    }


    public void setmData(List<ReturnInspectingEngineerOrderInspectingPageBen.RowsBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_order_number = null;
        public TextView tv_order_status = null;
        public TextView tv_creation_time = null;
        public TextView tv_serve_unit_price = null;
        public TextView tv_area = null;
        public TextView tv_unit_price = null;
        public TextView tv_address = null;
        public TextView btn_submit = null;

        public LinearLayout ly_serve_unit_price;
        public LinearLayout ly_unit_price;
        public LinearLayout ly_area;

        public View dividing_line;

        /**
         * These are read from the freshly inflated layout before any bind changes them, so they
         * hold the XML styling. Statuses 4 to 6 overwrite the label's colour and background, and
         * each later bind puts these values back.
         */
        private final ColorStateList default_status_colors;
        private final Drawable default_status_background;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_order_number = itemView.findViewById(R.id.tv_order_number);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            btn_submit = itemView.findViewById(R.id.btn_submit);
            tv_unit_price = itemView.findViewById(R.id.tv_unit_price);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_creation_time = itemView.findViewById(R.id.tv_creation_time);
            tv_area = itemView.findViewById(R.id.tv_area);
            tv_serve_unit_price = itemView.findViewById(R.id.tv_serve_unit_price);
            ly_serve_unit_price = itemView.findViewById(R.id.ly_serve_unit_price);

            ly_unit_price = itemView.findViewById(R.id.ly_unit_price);
            ly_area = itemView.findViewById(R.id.ly_area);
            dividing_line = itemView.findViewById(R.id.dividing_line);
            default_status_colors = tv_order_status.getTextColors();
            default_status_background = tv_order_status.getBackground();
        }
    }
}
