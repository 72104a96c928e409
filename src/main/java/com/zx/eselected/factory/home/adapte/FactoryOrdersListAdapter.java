/*
 * Renders production orders as rows of item_factory_orders_list, each with an order id, a creation
 * time, a status badge and an optional action button. Before choosing a branch, onBindViewHolder
 * sets the button and divider back to visible and the badge back to the colours and background its
 * ViewHolder saved at creation. Each status branch then changes only what differs. Statuses 1 and
 * 2 read as in production, 3 as in transit, 4 as awaiting settlement in red and 5 as settled in
 * grey, while 4, 5, 20 and 21 hide the button and the divider.
 */
package com.zx.eselected.factory.home.adapte;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.factory.home.entity.ReturnQuotationOrderProductionOrderListBen;

import java.util.ArrayList;
import java.util.List;

public class FactoryOrdersListAdapter extends RecyclerView.Adapter<FactoryOrdersListAdapter.ViewHolder> {

    private Context mcontext;

    public List<ReturnQuotationOrderProductionOrderListBen.RowsBean> mData=new ArrayList<>();  //为我的数据赋值

    public FactoryOrdersListAdapter(Context context){
        this.mcontext = context;
    }

    public void setData(List<ReturnQuotationOrderProductionOrderListBen.RowsBean> value){
        this.mData = value;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_factory_orders_list, parent, false);
        return new ViewHolder(view);
    }

    public  class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_order_number = null;//订单编号
        public TextView tv_order_status = null;//订单状态
        public TextView tv_creation_time = null;//创建时间
        public TextView tv_address = null;//地址：
        public View dividing_line = null;
        public TextView btn_submit =null;
        /**
         * Read from the freshly inflated view in the constructor, so they are the layout's own
         * badge text colours and background, used to reset the badge on each bind.
         */
        private ColorStateList statusTextColors = null;
        private Drawable statusBackground = null;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_order_number = itemView.findViewById(R.id.tv_order_number);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            tv_creation_time = itemView.findViewById(R.id.tv_creation_time);
            dividing_line = itemView.findViewById(R.id.dividing_line);
            btn_submit = itemView.findViewById(R.id.btn_submit);
            tv_address = itemView.findViewById(R.id.tv_address);
            statusTextColors = tv_order_status.getTextColors();
            statusBackground = tv_order_status.getBackground();
        }
    }

    int currentPosition = 0;
    public void setPosition(int position){
        this.currentPosition = position;
    }
    public void onBindViewHolder(final ViewHolder holder, final int position) {
            ReturnQuotationOrderProductionOrderListBen.RowsBean rowsBean = this.mData.get(position);

            holder.tv_order_number.setText(rowsBean.getId());
            holder.tv_creation_time.setText(rowsBean.getCreateTime());
            // This reset runs before the status checks, so a recycled row hidden by status 4 or 5
            // shows its button again unless the new status hides it.
            holder.btn_submit.setVisibility(View.VISIBLE);
            holder.dividing_line.setVisibility(View.VISIBLE);
            holder.tv_order_status.setTextColor(holder.statusTextColors);
            holder.tv_order_status.setBackground(holder.statusBackground);
            // Status 1 sets both the badge and button text, while status 2 sets only the badge, so
            // its button keeps whatever text the recycled view last showed, such as 快递补填 from a
            // status-3 row. Any status outside 1–5, 20 and 21 shows the reset styling with the
            // previous row's texts.
            if (rowsBean.getStatus() == 1) {
                holder.tv_order_status.setText("生产中");
                holder.btn_submit.setText("快递填写");
                // Setting a listener replaces any listener an earlier bind attached to this
                // recycled button.
                holder.btn_submit.setOnClickListener(view -> {
                });
            } else if (rowsBean.getStatus() == 2){
                holder.tv_order_status.setText("生产中");
                holder.btn_submit.setOnClickListener(view -> {
                });
            }else if (rowsBean.getStatus() == 3){
                holder.tv_order_status.setText("运输中");
                holder.btn_submit.setText("快递补填");
                holder.btn_submit.setOnClickListener(view -> {
                });
            }else if (rowsBean.getStatus() == 4){
                // Status 4 hides the action row and swaps in the red badge drawable, overriding
                // the reset done above.
                holder.btn_submit.setVisibility(View.GONE);
                holder.dividing_line.setVisibility(View.GONE);
                holder.tv_order_status.setTextColor(Color.parseColor("#E55A41"));
                holder.tv_order_status.setBackgroundResource(R.drawable.round_order_complete);
                holder.tv_order_status.setText("待结算");
            }else if (rowsBean.getStatus() == 5){
                holder.tv_order_status.setTextColor(Color.parseColor("#93A2B9"));
                holder.tv_order_status.setBackgroundResource(R.drawable.round_order_settlement);
                holder.tv_order_status.setText("已结算");
                holder.btn_submit.setVisibility(View.GONE);
                holder.dividing_line.setVisibility(View.GONE);
            }else if (rowsBean.getStatus() == 20){
                // Statuses 20 and 21 only hide the button and divider. The badge keeps whatever
                // text the recycled view last held, while its colours and background are the reset
                // defaults.
                holder.btn_submit.setVisibility(View.GONE);
                holder.dividing_line.setVisibility(View.GONE);
            }else if (rowsBean.getStatus() == 21){
                holder.btn_submit.setVisibility(View.GONE);
                holder.dividing_line.setVisibility(View.GONE);
            }
    }

    @Override
    public int getItemCount() {
        // Null and empty both count as zero rows, so binding never indexes into a null list.
        if(this.mData==null||this.mData.isEmpty()){
            return 0;
        }
        return this.mData.size();
    }

    /**
     * Has the same effect as setData: the list reference is swapped and every visible row rebinds.
     */
    public void setmData(List<ReturnQuotationOrderProductionOrderListBen.RowsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

}
