/*
 * Binds a list of factory production orders to RecyclerView rows, showing each order's number,
 * creation time, full address and a status label. The numeric status picks the label, its styling
 * and whether the action button shows. Where the button shows, a click is forwarded to the
 * OnItemClickListener with the row's bean. setData and appendData replace or extend the rows, and
 * neither calls notifyDataSetChanged, so the caller must.
 */
package com.zx.eselected.factory.order.list;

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

import java.util.ArrayList;
import java.util.List;

public class FactoryOrderListAdapter extends RecyclerView.Adapter<FactoryOrderListAdapter.ViewHolder> {

    /**
     * Public and reassigned by setData, so it may become null; getItemCount reports that as zero
     * rows.
     */
    public List<FactoryOrderListBean.RowsBean> mData = new ArrayList<>();
    private OnItemClickListener onRecyclerViewItemClickListener;
    private Context mContext;
    int currentPosition = 0;

    public FactoryOrderListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<FactoryOrderListBean.RowsBean> listData) {
        mData = listData;
    }

    /**
     * Appends a further page in place, creating a fresh list first if setData left it null.
     */
    public void appendData(List<FactoryOrderListBean.RowsBean> listData) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(listData);
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_factory_orders_list, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FactoryOrderListBean.RowsBean bean = mData.get(position);

        holder.tv_order_number.setText("订单编号: " + bean.id);
        holder.tv_creation_time.setText(bean.createTime);
        // Requires orderCustomizationInfo and its addressInfo to be non-null for every row.
        holder.tv_address.setText(bean.orderCustomizationInfo.addressInfo.fullAddress);


        // Holders are recycled, so each bind first restores the visible button and divider and the
        // status colour and background captured when the holder was built. The branches below then
        // change only what their status needs. Without this reset, a holder last bound to a status
        // 4 order would keep its hidden button and coloured badge when reused for a status 3
        // order.
        holder.btn_submit.setVisibility(View.VISIBLE);
        holder.dividing_line.setVisibility(View.VISIBLE);
        holder.tv_order_status.setTextColor(holder.defaultStatusColors);
        holder.tv_order_status.setBackground(holder.defaultStatusBackground);

        // Statuses 1 to 3 keep the button and wire it to the listener. Statuses 4, 5, 20 and 21
        // hide the button and the divider. Any other value matches no branch, so only the reset
        // above applies.
        if (bean.status == 1){
            holder.tv_order_status.setText("生产中");
            holder.btn_submit.setText("发货");
            // The lambda captures this row's bean, so a click reports the order shown now. The
            // null check lets rows be bound before a listener is set.
            holder.btn_submit.setOnClickListener(v -> {
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onDelivery(bean);
                }
            });
        }else if (bean.status == 2){
            holder.tv_order_status.setText("生产中");
            holder.btn_submit.setText("发货");
            holder.btn_submit.setOnClickListener(v -> {
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onDelivery(bean);
                }
            });
        }else if (bean.status == 3) {
            holder.tv_order_status.setText("待客户收货");
            holder.btn_submit.setText("快递补填");
            holder.btn_submit.setOnClickListener(v -> {
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onAddDelivery(bean);
                }
            });
        }else if (bean.status == 4){
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
            // Statuses 4 and 5 replace the default text colour and background with their own
            // colour and rounded badge.
            holder.tv_order_status.setTextColor(Color.parseColor("#E55A41"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_complete);
            holder.tv_order_status.setText("待结算");
        }else if (bean.status == 5){
            holder.tv_order_status.setTextColor(Color.parseColor("#93A2B9"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_settlement);
            holder.tv_order_status.setText("已完成");
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
        }else if (bean.status == 20){
            holder.tv_order_status.setText("已取消");
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
        }else if (bean.status == 21){
            holder.tv_order_status.setText("已关闭");
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
        }
    }

    public void setPosition(int position){
        this.currentPosition = position;
    }

    @Override
    public int getItemCount() {
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_order_number = null;
        public TextView tv_order_status = null;
        public TextView tv_creation_time = null;
        public TextView tv_address = null;
        public View dividing_line = null;
        private ColorStateList defaultStatusColors = null;
        private Drawable defaultStatusBackground = null;
        public TextView btn_submit = null;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tv_order_number = itemView.findViewById(R.id.tv_order_number);
            this.tv_order_status = itemView.findViewById(R.id.tv_order_status);
            // Captures the layout's own status colours and background once, before any bind
            // changes them, so that onBindViewHolder can restore them on reuse.
            this.defaultStatusColors = tv_order_status.getTextColors();
            this.defaultStatusBackground = tv_order_status.getBackground();
            this.tv_creation_time = itemView.findViewById(R.id.tv_creation_time);
            this.dividing_line = itemView.findViewById(R.id.dividing_line);
            this.btn_submit = itemView.findViewById(R.id.btn_submit_new);
            this.tv_address = itemView.findViewById(R.id.tv_address);
        }
    }

    /**
     * Row callbacks, each given the bound row's bean. onBindViewHolder fires only onDelivery and
     * onAddDelivery.
     */
    public interface OnItemClickListener {
        void onToDetail(FactoryOrderListBean.RowsBean orderItem);

        void onDelivery(FactoryOrderListBean.RowsBean orderItem);

        void onAddDelivery(FactoryOrderListBean.RowsBean orderItem);
    }
}
