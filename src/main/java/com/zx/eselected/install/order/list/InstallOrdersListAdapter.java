/*
 * Binds a list of install-order rows to cards built from install_order_list_item, filling in the
 * customer, the address, the prices and a status-specific section for each row. The integer status
 * from 1 to 6 picks the label, which time rows are shown and what the action button does. Button
 * and card taps go out through OnItemClickListener, except status 3, which opens
 * CommitInstallResultActivity directly with the order id. The caller supplies rows through setData
 * or appendData; neither method notifies the RecyclerView, so the caller has to trigger the
 * refresh.
 */
package com.zx.eselected.install.order.list;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.install.order.commitresult.CommitInstallResultActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class InstallOrdersListAdapter extends RecyclerView.Adapter<InstallOrdersListAdapter.ViewHolder> {

    /**
     * Backing list for all rows; setData swaps in the caller's list object, and appendData then
     * adds into that same object, so the caller and the adapter share one mutable list.
     */
    public List<InstallOrderListBean.RowsBean> mData = new ArrayList<>();
    private Activity mContext;

    private OnItemClickListener onRecyclerViewItemClickListener;

    public InstallOrdersListAdapter(Activity context) {
        mContext = context;
    }

    public void setData(List<InstallOrderListBean.RowsBean> value) {
        this.mData = value;
    }

    public void appendData(List<InstallOrderListBean.RowsBean> data){
        mData.addAll(data);
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onItemClickListener){
        this.onRecyclerViewItemClickListener = onItemClickListener;
    }

    /**
     * Delegates to the base class, which returns 0 for every position, so all rows share one view
     * type and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.install_order_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Every view whose look depends on status is first reset to its default and then adjusted per
     * status, because a recycled holder still carries whatever the previous row set.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The row is captured as final so the click lambdas below act on the order bound here, not
        // on a later row that reuses this holder.
        final InstallOrderListBean.RowsBean rb = mData.get(position);

        Glide.with(mContext)
                .load(rb.getOrderCustomizationInfo().getMemberInfo().getAvatar())
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .error(R.mipmap.logo_v2)
                .into(holder.custom_img);

        holder.custom_name.setText(rb.getOrderCustomizationInfo().getName());
        // The four address parts are joined with no separator, so province "A", city "B", area "C"
        // and detail "D" show as "ABCD".
        holder.custom_location.setText(rb.getOrderCustomizationInfo().getAddressInfo().getProvince() +
                rb.getOrderCustomizationInfo().getAddressInfo().getCity() +
                rb.getOrderCustomizationInfo().getAddressInfo().getArea() +
                rb.getOrderCustomizationInfo().getAddressInfo().getDetailAddress());

        holder.tv_order_number.setText("订单编号: " + rb.getId());
        holder.tv_creation_time.setText("" + rb.getCreateTime());
        // The service price is rounded half-up to two decimals, so 12.345 is shown as "￥12.35元/㎡".
        holder.tv_serve_unit_price.setText("￥" + (rb.getServiceUnitPrice().setScale(2, RoundingMode.HALF_UP).toString()) + "元/㎡");
        holder.tv_address.setText(rb.getOrderCustomizationInfo().getAddressInfo().getFullAddress());

        // The amount text is set only when the amount is non-null; otherwise it is cleared.
        if (rb.getOrderAmount() != null && !StringUtils.isEmpty(rb.getOrderAmount()+"")) {
            holder.tv_unit_price.setText("￥" + (rb.getOrderAmount().setScale(2, RoundingMode.HALF_UP).toString()));
        } else {
            holder.tv_unit_price.setText("");
        }

        // Restores the defaults that statuses 1, 2, 5 and 6 change, using the colour and
        // background the holder saved from the freshly inflated layout.
        holder.ly_unit_price.setVisibility(View.VISIBLE);
        holder.reservation_layout.setVisibility(View.VISIBLE);
        holder.dtd_layout.setVisibility(View.VISIBLE);
        holder.dividing_line.setVisibility(View.VISIBLE);
        holder.tv_order_status.setTextColor(holder.defaultStatusColors);
        holder.tv_order_status.setBackground(holder.defaultStatusBackground);
        // Status 1 has no appointment or arrival time yet, so both time rows are hidden and the
        // button asks the listener to book a visit.
        if(rb.getStatus() == 1 ){// 待预约上门
            holder.tv_order_status.setText("待预约上门");
            holder.btn_submit.setVisibility(View.VISIBLE);
            holder.btn_submit.setText("预约上门时间");
            holder.ly_unit_price.setVisibility(View.GONE);
            holder.btn_submit.setOnClickListener(v->{
                if(onRecyclerViewItemClickListener != null){
                    onRecyclerViewItemClickListener.onReservation(rb);
                }
            });
            holder.reservation_layout.setVisibility(View.GONE);
            holder.dtd_layout.setVisibility(View.GONE);

        }else if(rb.getStatus() == 2){
            holder.tv_order_status.setText("待上门");
            holder.btn_submit.setVisibility(View.VISIBLE);
            holder.btn_submit.setText("确认上门");
            holder.ly_unit_price.setVisibility(View.GONE);
            //设置确认上门按钮
            holder.btn_submit.setOnClickListener(v->{
                if(onRecyclerViewItemClickListener != null){
                    onRecyclerViewItemClickListener.onDoorToDoor(rb);
                }
            });
            holder.reservation_layout.setVisibility(View.VISIBLE);
            holder.dtd_layout.setVisibility(View.GONE);
            holder.reservation_time.setText(rb.getBespeakTime());
        }else if(rb.getStatus() == 3){
            holder.tv_order_status.setText("待提交安装结果");
            holder.btn_submit.setVisibility(View.VISIBLE);
            holder.btn_submit.setText("提交安装结果");
            holder.ly_unit_price.setVisibility(View.GONE);
            holder.btn_submit.setOnClickListener(v->{
                CommitInstallResultActivity.start(mContext,rb.getId());
            });
            holder.reservation_layout.setVisibility(View.VISIBLE);
            holder.dtd_layout.setVisibility(View.VISIBLE);
            holder.reservation_time.setText(rb.getBespeakTime());
            holder.dtd_time.setText(rb.getArriveTime());
        }else if(rb.getStatus() == 4 ){
            holder.tv_order_status.setText("结果审核中");
            holder.btn_submit.setVisibility(View.GONE);
            holder.ly_unit_price.setVisibility(View.GONE);
            holder.reservation_time.setText(rb.getBespeakTime());
            holder.dtd_time.setText(rb.getArriveTime());
        }else if(rb.getStatus() == 5){

            holder.btn_submit.setVisibility(View.GONE);
            holder.tv_order_status.setText("待结算");
            holder.dividing_line.setVisibility(View.GONE);
            holder.tv_order_status.setTextColor(Color.parseColor("#E55A41"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_complete);
            holder.reservation_time.setText(rb.getBespeakTime());
            holder.dtd_time.setText(rb.getArriveTime());
        }else if(rb.getStatus() == 6){
            holder.btn_submit.setVisibility(View.GONE);
            holder.tv_order_status.setText("已结算");
            holder.dividing_line.setVisibility(View.GONE);
            holder.tv_order_status.setTextColor(Color.parseColor("#E55A41"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_settlement);
            holder.reservation_time.setText(rb.getBespeakTime());
            holder.dtd_time.setText(rb.getArriveTime());
        }
        // A tap anywhere on the card opens the order's detail through the listener; it does
        // nothing when no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onRecyclerViewItemClickListener != null){
                    onRecyclerViewItemClickListener.onToDetail(rb);
                }
            }
        });

    }

    /**
     * A null list counts as empty, so the list shows no rows before setData is called.
     */
    @Override
    public int getItemCount() {
        return (mData == null || mData.isEmpty()) ? 0 : mData.size();
    }


    /**
     * Looks up every child view once per inflated card, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout reservation_layout;
        public TextView reservation_time;
        public LinearLayout dtd_layout;
        public TextView dtd_time;
        public TextView custom_name;
        public TextView custom_location;
        public CircleImageView custom_img;
        public TextView tv_order_number = null;
        public TextView tv_order_status = null;
        public TextView tv_creation_time = null;
        public TextView tv_serve_unit_price = null;
        public TextView tv_unit_price = null;
        public TextView tv_address = null;
        public TextView btn_submit = null;
        public TextView tv_time_order_view = null;

        public LinearLayout ly_area;
        public LinearLayout ly_serve_unit_price;

        public LinearLayout ly_unit_price;
        public View dividing_line;
        /**
         * The status label's colour and background as they come from the layout, saved before any
         * bind changes them, so onBindViewHolder can restore them.
         */
        private ColorStateList defaultStatusColors;
        private Drawable defaultStatusBackground;
        public ViewHolder(View itemView) {
            super(itemView);
            reservation_layout = (LinearLayout)itemView.findViewById( R.id.reservation_layout );
            reservation_time = (TextView)itemView.findViewById( R.id.tv_reservation_view );
            dtd_layout = (LinearLayout)itemView.findViewById( R.id.dtd_layout );
            dtd_time = (TextView)itemView.findViewById( R.id.tv_dtd_view );
            custom_name = (TextView)itemView.findViewById( R.id.custom_name );
            custom_location = (TextView)itemView.findViewById( R.id.location );
            custom_img = (CircleImageView)itemView.findViewById( R.id.custom_img );
            tv_order_number = (TextView) itemView.findViewById(R.id.tv_order_number);
            tv_order_status = (TextView) itemView.findViewById(R.id.tv_order_status);
            defaultStatusColors = tv_order_status.getTextColors();
            defaultStatusBackground = tv_order_status.getBackground();
            btn_submit = (TextView) itemView.findViewById(R.id.btn_submit);
            tv_unit_price = (TextView) itemView.findViewById(R.id.tv_unit_price);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);

            //订单创建时间/下单时间

            tv_creation_time = (TextView) itemView.findViewById(R.id.tv_creation_time);
            tv_serve_unit_price = (TextView) itemView.findViewById(R.id.tv_serve_unit_price);
            ly_serve_unit_price = (LinearLayout) itemView.findViewById(R.id.ly_serve_unit_price);
            ly_unit_price = (LinearLayout) itemView.findViewById(R.id.ly_unit_price);

            //小区所在区域
            ly_area = (LinearLayout) itemView.findViewById(R.id.ly_area);

            dividing_line = itemView.findViewById(R.id.dividing_line);
            tv_time_order_view = (TextView) itemView.findViewById(R.id.tv_time_order_view);
        }
    }

    /**
     * Callbacks for the card tap and for the status 1 and status 2 buttons; status 3 does not use
     * it.
     */
    public interface OnItemClickListener {
        void onToDetail(InstallOrderListBean.RowsBean rb);
        void onReservation(InstallOrderListBean.RowsBean rb);
        void onDoorToDoor(InstallOrderListBean.RowsBean rb);
    }
}
