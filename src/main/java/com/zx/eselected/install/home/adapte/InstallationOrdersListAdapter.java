/*
 * Lists installation orders, one row per order, filling order number, creation time, service unit
 * price, area, amount and full address, and choosing a status label and action button from the
 * order's status code. Buttons for statuses 1, 2 and 3 call the listener set through
 * setOnRecyclerViewItemClickListener, each status on its own method, with the row position and
 * order id. The caller supplies rows through setData or setmData. The ViewHolder records the
 * status label's layout styling when inflated so each bind can restore it before applying
 * status-specific colours.
 */
package com.zx.eselected.install.home.adapte;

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
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallPageBen;

import java.util.ArrayList;
import java.util.List;

public class InstallationOrdersListAdapter extends RecyclerView.Adapter<InstallationOrdersListAdapter.ViewHolder> {

    /**
     * Holds the caller's own list; a setter may make it null, which getItemCount reads as no rows.
     */
    public List<ReturnInstallerOrderInstallPageBen.RowsBean> mData = new ArrayList<>();
    int currentPosition = 0;
    private Context mcontext = null;
    private OnItemClickListener onRecyclerViewItemClickListener;

    public InstallationOrdersListAdapter(Context context) {
        mcontext = context;
    }

    public void setData(List<ReturnInstallerOrderInstallPageBen.RowsBean> value) {
        mData = value;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }

    /**
     * Returns the base default, so all rows use the one order layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without attaching, since RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_installation_orders_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ReturnInstallerOrderInstallPageBen.RowsBean data = mData.get(position);
        // Prefixes the id with the order-number label, e.g. id 1024 shows 订单编号：1024.
        holder.tv_order_number.setText("订单编号："+data.getId());
        holder.tv_creation_time.setText(data.getCreateTime());
        // Appends the per-square-metre suffix straight to the value's toString form, e.g. a price
        // whose toString is 12.5 shows 12.5/㎡.
        holder.tv_serve_unit_price.setText(data.getServiceUnitPrice().toString()+"/㎡");
        // Area gets the bare ㎡ suffix, e.g. a value whose toString is 30 shows 30㎡.
        holder.tv_area.setText(data.getInstallArea().toString()+"㎡");
        // The order amount is prefixed with the full-width currency sign, e.g. 360 shows ￥360.
        holder.tv_unit_price.setText("￥"+data.getOrderAmount().toString());
        // Reads the address through the customization info, so both that object and its address
        // info must be present for the row to bind.
        holder.tv_address.setText(data.getOrderCustomizationInfo().getAddressInfo().getFullAddress());
        // Statuses 1 to 3 show the button and give it a listener. Statuses 4 to 6 hide it together
        // with the divider. Status 20 reads 已取消 and hides them too; any other value gives the
        // button no text or action. A reused row first gets back its button, divider and layout
        // label style, and keeps no earlier label, button text or button action.
        holder.tv_order_status.setText("");
        holder.btn_submit.setText("");
        holder.btn_submit.setOnClickListener(null);
        holder.btn_submit.setVisibility(View.VISIBLE);
        holder.dividing_line.setVisibility(View.VISIBLE);
        holder.tv_order_status.setTextColor(holder.default_status_colors);
        holder.tv_order_status.setBackground(holder.default_status_background);
        if (data.getStatus()==1){//待预约
            holder.tv_order_status.setText("待预约");
            holder.btn_submit.setText("预约时间");
            holder.btn_submit.setVisibility(View.VISIBLE);
            holder.dividing_line.setVisibility(View.VISIBLE);
            // The lambda keeps the position and data from this bind, so a press reports the index
            // and id this row had when last bound.
            holder.btn_submit.setOnClickListener(v -> {
                onRecyclerViewItemClickListener.onDookingClick(position,data.getId());
            });
        }else if (data.getStatus()==2){//待上门
            holder.tv_order_status.setText("待上门");
            holder.btn_submit.setText("上门时间");
            holder.btn_submit.setVisibility(View.VISIBLE);
            holder.dividing_line.setVisibility(View.VISIBLE);
            holder.btn_submit.setOnClickListener(v -> {
                onRecyclerViewItemClickListener.onDoorClick(position,data.getId());
            });
        }else if (data.getStatus()==3){
            holder.tv_order_status.setText("审核中");
            holder.btn_submit.setText("验收确认");
            holder.btn_submit.setVisibility(View.VISIBLE);
            holder.dividing_line.setVisibility(View.VISIBLE);
            holder.btn_submit.setOnClickListener(v -> {
                onRecyclerViewItemClickListener.onSubmittedClick(position,data.getId());
            });
        }else if (data.getStatus()==4){//审核中
            holder.tv_order_status.setText("审核中");
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
            holder.tv_order_status.setTextColor(Color.parseColor("#E55A41"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_complete);
        }else if (data.getStatus()==5){//待结算
            holder.tv_order_status.setText("待结算");
            holder.btn_submit.setText("预约时间");
            holder.btn_submit.setVisibility(View.GONE);
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
            holder.tv_order_status.setTextColor(Color.parseColor("#E55A41"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_complete);
        }else if (data.getStatus()==6){
            holder.tv_order_status.setText("已结算");
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
            holder.tv_order_status.setTextColor(Color.parseColor("#93A2B9"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_settlement);
        }else if (data.getStatus()==20){
            holder.tv_order_status.setText("已取消");
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
        }

    }

    public void setPosition(int position) {
        currentPosition = position;
    }

    /**
     * Null or empty lists give 0 rows, so onBindViewHolder never indexes an absent list.
     */
    @Override
    public int getItemCount() {
        if (mData == null || mData.isEmpty()) {
            return 0;
        } else {
            return mData.size();
        }
    }

    /**
     * Same effect as setData: swaps the list reference and redraws every row.
     */
    public void setmData(List<ReturnInstallerOrderInstallPageBen.RowsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * One callback per actionable status: 1 goes to onDookingClick, 2 to onDoorClick, 3 to
     * onSubmittedClick, each with the row position and the order id string.
     */
    public interface OnItemClickListener {
        void onDookingClick(int position, String id);// 点击预约
        void onDoorClick(int position, String id);// 点击上门
        void onSubmittedClick(int position, String id);
    }

    /**
     * Finds each row view once when inflated so binds reuse them without searching the view tree.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView  tv_order_number = null;
        public TextView  tv_order_status = null;
        public TextView  tv_creation_time = null;
        public TextView  tv_serve_unit_price = null;
        public TextView  tv_area = null;
        public TextView  tv_unit_price = null;
        public TextView  tv_address = null;
        public TextView btn_submit = null;
        public LinearLayout ly_serve_unit_price;
        public LinearLayout ly_unit_price;
        public LinearLayout ly_area;
        public View dividing_line = null;
        /**
         * Snapshot of the status label's colours from the layout, put back at the start of each
         * bind.
         */
        private final ColorStateList default_status_colors;
        private final Drawable default_status_background;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_order_number = itemView.findViewById(R.id.tv_order_number);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            btn_submit=itemView.findViewById(R.id.btn_submit);
            tv_unit_price = itemView.findViewById(R.id.tv_unit_price);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_creation_time = itemView.findViewById(R.id.tv_creation_time);
            tv_area = itemView.findViewById(R.id.tv_area);
            tv_serve_unit_price = itemView.findViewById(R.id.tv_serve_unit_price);
            ly_serve_unit_price = itemView.findViewById(R.id.ly_serve_unit_price);
            ly_unit_price = itemView.findViewById(R.id.ly_unit_price);
            ly_area = itemView.findViewById(R.id.ly_area);
            dividing_line = itemView.findViewById(R.id.dividing_line);
            // Read right after lookup, before any bind changes the label, so they hold the
            // layout's own styling rather than an earlier status's.
            default_status_colors = tv_order_status.getTextColors();
            default_status_background = tv_order_status.getBackground();
        }
    }
}
