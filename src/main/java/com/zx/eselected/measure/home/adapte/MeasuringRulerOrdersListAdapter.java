/*
 * Renders a measurer's orders as RecyclerView rows, one per RowsBean, showing id, creation time,
 * service price, address, amount and area. Each row's status code picks its label, its action
 * button text and the activity that button starts with the order id. Rows come from setData or
 * appendData, which do not refresh the list, or from setmData, which does. Because every row
 * shares one view type and holders are reused, onBindViewHolder first restores the defaults each
 * holder captured when it was created.
 */
package com.zx.eselected.measure.home.adapte;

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
import com.zx.eselected.measure.home.confirm.OnSiteOrderDetailsActivity;
import com.zx.eselected.measure.home.confirm.OrderInformationConfirmedActivity;
import com.zx.eselected.measure.home.confirm.OrderReservationTimeDetailsActivity;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasurePageBen;

import java.util.ArrayList;
import java.util.List;

public class MeasuringRulerOrdersListAdapter extends RecyclerView.Adapter<MeasuringRulerOrdersListAdapter.ViewHolder> {


    /**
     * setData keeps the caller's list object itself, so a later appendData adds into that same
     * list.
     */
    public List<ReturnMeasurerOrderMeasurePageBen.RowsBean> mData = new ArrayList<>();
    private OnItemClickListener onRecyclerViewItemClickListener;
    int currentPosition = 0;
    private Context mcontext;

    /**
     * The context is kept to start the detail activities from each row's button.
     */
    public MeasuringRulerOrdersListAdapter(Context mContext) {

        this.mcontext = mContext;
    }

    public void setData(List<ReturnMeasurerOrderMeasurePageBen.RowsBean> mData) {
        this.mData = mData;
    }

    /**
     * Adds a page of rows at the end. For example, 10 rows plus a page of 10 gives 20, which
     * appear once the adapter is notified, since this method does not notify.
     */
    public void appendData(List<ReturnMeasurerOrderMeasurePageBen.RowsBean> mData) {
        this.mData.addAll(mData);
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }

    /**
     * Returns the default type, so every row shares one layout and any holder can be reused for
     * any status; that reuse is why onBindViewHolder resets each row first.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = null;
        // Inflated with attachToRoot false, so the parent's layout params apply while RecyclerView
        // attaches the row itself.
        inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_measuring_ruler_orders_list, parent, false);
        return new ViewHolder(inflate);
    }

    /**
     * Reads the row at position from mData, fills the common fields, then applies the reset and
     * the status-specific label, button and visibility.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        ReturnMeasurerOrderMeasurePageBen.RowsBean rowsBean = mData.get(position);
        holder.tv_order_number.setText("订单编号：" + rowsBean.getId());
        holder.tv_creation_time.setText("" + rowsBean.getCreateTime());
        // For example, a service unit price of 35 renders as ￥35元/㎡.
        holder.tv_serve_unit_price.setText("￥" + rowsBean.getServiceUnitPrice() + "元/㎡");
        holder.tv_address.setText(rowsBean.getOrderCustomizationInfo().getAddressInfo().getFullAddress());

        holder.tv_unit_price.setText("￥" + rowsBean.getOrderAmount());//订单金额
        // The area comes from getWhole(), which may be absent. On any exception tv_area is
        // cleared.
        try {
            holder.tv_area.setText(rowsBean.getWhole().getMeasureArea() + "㎡");

        } catch (Exception e) {
            // 面积信息缺失时不显示
            holder.tv_area.setText("");
        }
        // Status 1 books a time, 2 opens the on-site visit, 3 and 4 both open the confirmation
        // activity, 5 is pending settlement and 6 is settled. Status 7 reads 重新量尺 and 20 已取消;
        // both hide the button, and any other value sets none. A reused row first gets back its
        // button, divider, amount row and layout label style, and keeps no earlier label, button
        // text or button action.
        holder.tv_order_status.setText("");
        holder.btn_submit.setText("");
        holder.btn_submit.setOnClickListener(null);
        holder.btn_submit.setVisibility(View.VISIBLE);
        holder.dividing_line.setVisibility(View.VISIBLE);
        holder.ly_unit_price.setVisibility(View.VISIBLE);
        holder.tv_order_status.setTextColor(holder.default_status_colors);
        holder.tv_order_status.setBackground(holder.default_status_background);
        if (rowsBean.getStatus() == 1) {

            holder.tv_order_status.setText("待预约");
            holder.btn_submit.setText("预约时间");
            holder.ly_unit_price.setVisibility(View.GONE);
            // The lambda captures this row's bean, so the button opens the activity for the id
            // bound here; a later rebind of the holder replaces the listener.
            holder.btn_submit.setOnClickListener(view -> {
                OrderReservationTimeDetailsActivity.start(mcontext, rowsBean.getId());
            });
        } else if (rowsBean.getStatus() == 2) {
            holder.tv_order_status.setText("待上门");
            holder.btn_submit.setText("上门时间");
            holder.ly_unit_price.setVisibility(View.GONE);
            holder.btn_submit.setOnClickListener(view -> {
                OnSiteOrderDetailsActivity.start(mcontext, rowsBean.getId());
            });
        } else if (rowsBean.getStatus() == 3) {
            holder.tv_order_status.setText("待提交量尺结果");
            holder.btn_submit.setText("提交量尺结果");
            holder.ly_unit_price.setVisibility(View.GONE);
            holder.btn_submit.setOnClickListener(view -> {
                OrderInformationConfirmedActivity.start(mcontext, rowsBean.getId());
            });
        } else if (rowsBean.getStatus() == 4) {

            holder.tv_order_status.setText("待确认");
            holder.btn_submit.setText("量尺确认");
            holder.ly_unit_price.setVisibility(View.GONE);
            holder.btn_submit.setOnClickListener(view -> {
                // Status 4 starts the same confirmation activity as status 3, with the same order
                // id, and differs only in its label and button text.
                OrderInformationConfirmedActivity.start(mcontext, rowsBean.getId());
            });

        } else if (rowsBean.getStatus() == 5) {

            holder.btn_submit.setVisibility(View.GONE);
            holder.tv_order_status.setText("待结算");
            holder.dividing_line.setVisibility(View.GONE);
            // Statuses 5 and 6 give the label a red text colour and their own rounded background.
            // The reset above puts back the layout defaults when the holder is next used for
            // another status.
            holder.tv_order_status.setTextColor(Color.parseColor("#E55A41"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_complete);

        } else if (rowsBean.getStatus() == 6) {

            holder.btn_submit.setVisibility(View.GONE);
            holder.tv_order_status.setText("已结算");
            holder.dividing_line.setVisibility(View.GONE);
            holder.tv_order_status.setTextColor(Color.parseColor("#E55A41"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_settlement);
        } else if (rowsBean.getStatus() == 7) {
            holder.tv_order_status.setText("重新量尺");
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
        } else if (rowsBean.getStatus() == 20) {
            holder.tv_order_status.setText("已取消");
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
        }


    }


    public void setPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        return (mData == null || mData.isEmpty()) ? 0 : mData.size();

    }

    /**
     * Replaces the rows and calls notifyDataSetChanged, so every visible row rebinds at once; for
     * example, a list of 5 shows 5 rows.
     */
    public void setmData(List<ReturnMeasurerOrderMeasurePageBen.RowsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, looked up once when the row is inflated and reused on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 订单编号
         */
        public TextView tv_order_number = null;
        /**
         * 订单状态
         */
        public TextView tv_order_status = null;
        /**
         * 创建时间
         */
        public TextView tv_creation_time = null;
        /**
         * 服务单价
         */
        public TextView tv_serve_unit_price = null;

        public LinearLayout ly_serve_unit_price, ly_unit_price, ly_area;

        public TextView tv_area = null;


        /**
         * 订单金额
         */
        public TextView tv_unit_price = null;

        public View dividing_line;

        public TextView tv_address = null;

        /**
         * 操作按钮
         */
        public TextView btn_submit = null;

        public TextView tv_time_order_view = null;
        /**
         * The status label's text colours and background as the layout gives them. They are taken
         * in the constructor before any bind, so onBindViewHolder can restore them on reused rows.
         */
        private final ColorStateList default_status_colors;
        private final Drawable default_status_background;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_order_number = (TextView) itemView.findViewById(R.id.tv_order_number);
            tv_order_status = (TextView) itemView.findViewById(R.id.tv_order_status);
            btn_submit = (TextView) itemView.findViewById(R.id.btn_submit);
            tv_unit_price = (TextView) itemView.findViewById(R.id.tv_unit_price);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_creation_time = (TextView) itemView.findViewById(R.id.tv_creation_time);
            tv_area = (TextView) itemView.findViewById(R.id.tv_area);
            tv_serve_unit_price = (TextView) itemView.findViewById(R.id.tv_serve_unit_price);
            ly_serve_unit_price = itemView.findViewById(R.id.ly_serve_unit_price);
            ly_unit_price = itemView.findViewById(R.id.ly_unit_price);
            ly_area = itemView.findViewById(R.id.ly_area);
            dividing_line = itemView.findViewById(R.id.dividing_line);
            tv_time_order_view = (TextView) itemView.findViewById(R.id.tv_time_order_view);
            default_status_colors = tv_order_status.getTextColors();
            default_status_background = tv_order_status.getBackground();
        }

    }

    /**
     * Click callbacks that take a row position and an id string; a listener is stored through
     * setOnRecyclerViewItemClickListener.
     */
    public interface OnItemClickListener {
        void onDookingClick(int position, String equipment_id);

        void onDoorClick(int position, String equipment_id);
    }
}
