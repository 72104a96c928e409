/*
 * Binds a list of acceptance orders to RecyclerView rows, showing the customer's avatar, name and
 * address, the order number, creation time and prices, and a layout that depends on status. The
 * status code picks the badge text, which time rows and price row are visible, and what the action
 * button does. Booking and confirming a visit are handed to the host's OnItemClickListener, while
 * submitting a result opens CommitAcceptanceResultActivity directly. Because holders are recycled,
 * each bind first restores a default look captured when the holder was created and then applies
 * the status branch. Tapping the row asks the listener to open the detail.
 */
package com.zx.eselected.acceptance.order.list;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zx.eselected.R;
import com.zx.eselected.acceptance.order.commitresult.CommitAcceptanceResultActivity;
import com.zx.eselected.client.common.picture.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AcceptanceOrderListAdapter extends RecyclerView.Adapter<AcceptanceOrderListAdapter.ViewHolder> {

    /**
     * Public, and replaced by reference in setData, so appendData adds to whichever list was
     * passed last. Neither method notifies the RecyclerView, so the caller must call a notify
     * method after changing the data.
     */
    public List<AcceptanceOrderListBean.RowsBean> mData = new ArrayList<>();

    private Activity mContext;
    public AcceptanceOrderListAdapter(Activity context) {
        mContext = context;
    }

    public void setData(List<AcceptanceOrderListBean.RowsBean> value) {
        mData = value;
    }


    public void appendData(List<AcceptanceOrderListBean.RowsBean> data) {
        mData.addAll(data);
    }

    /**
     * Optional. The button and row handlers that use it check for null, so with no listener set
     * those taps do nothing; the submit-result button does not use it.
     */
    private OnItemClickListener onRecyclerViewItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onItemClickListener) {
        onRecyclerViewItemClickListener = onItemClickListener;
    }

    /**
     * Returns the default type, so all rows share one layout and one holder type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.acceptance_order_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // rb is final so the click lambdas below capture the bean of the row being bound.
        final AcceptanceOrderListBean.RowsBean rb = mData.get(position);

        // Loads the avatar URL with a 400 ms cross-fade and falls back to the app logo if loading
        // fails.
        Glide.with(mContext)
                .load( rb.getOrderCustomizationInfo().getMemberInfo().getAvatar())
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .error(R.mipmap.logo_v2)
                .into(holder.custom_img);
        holder.custom_name.setText(rb.getOrderCustomizationInfo().getName());
        // The four address parts are joined with no separator, so province, city, area and street
        // run together as one string.
        holder.custom_location.setText(rb.getOrderCustomizationInfo().getAddressInfo().getProvince()
                +rb.getOrderCustomizationInfo().getAddressInfo().getCity()
                +rb.getOrderCustomizationInfo().getAddressInfo().getArea()
                +rb.getOrderCustomizationInfo().getAddressInfo().getDetailAddress());
        holder.tv_order_number.setText("订单编号: " + rb.getId());

        holder.tv_creation_time.setText("" + rb.getCreateTime());
        // setScale(2, ROUND_HALF_UP) rounds to two places, so a unit price of 12.345 is shown as
        // ￥12.35元/㎡ and 8 as ￥8.00元/㎡.
        holder.tv_serve_unit_price.setText("￥" + rb.getServiceUnitPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元/㎡");
        holder.tv_address.setText(rb.getOrderCustomizationInfo().getAddressInfo().getFullAddress());

        // The order amount may be null. In that case tv_unit_price is cleared.
        if(rb.getOrderAmount() !=null && !StringUtils.isEmpty("" + rb.getOrderAmount())){
            holder.tv_unit_price.setText("￥" + rb.getOrderAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        } else {
            holder.tv_unit_price.setText("");
        }

        // Restores the default look before the status branch, because a recycled holder may still
        // carry the hidden rows, hidden divider or changed badge colour and background set for
        // another status.
        holder.ly_unit_price.setVisibility(View.VISIBLE);
        holder.reservation_layout.setVisibility(View.VISIBLE);
        holder.dtd_layout.setVisibility(View.VISIBLE);
        holder.dividing_line.setVisibility(View.VISIBLE);
        holder.tv_order_status.setTextColor(holder.defaultStatusColors);
        holder.tv_order_status.setBackground(holder.defaultStatusBackground);

        //待预约上门=1;待上门=2;待提交验收结果=3;验收确认中=4;待结算=5;已结算=6;
        if (rb.getStatus() == 1) {
            // Status 1 hides both time rows and the order amount row, and the button hands the row
            // to onReservation.
            holder.tv_order_status.setText("待预约上门");
            holder.btn_submit.setVisibility(View.VISIBLE);
            holder.btn_submit.setText("预约上门时间");
            holder.ly_unit_price.setVisibility(View.GONE);
            holder.btn_submit.setOnClickListener(view -> {
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onReservation(rb);
                }
            });
            holder.reservation_layout.setVisibility(View.GONE);
            holder.dtd_layout.setVisibility(View.GONE);
        } else if (rb.getStatus() == 2) {
            // Status 2 shows only the booked time row, and the button hands the row to
            // onDoorToDoor.
            holder.tv_order_status.setText("待上门");
            holder.btn_submit.setVisibility(View.VISIBLE);
            holder.btn_submit.setText("确认上门");
            holder.ly_unit_price.setVisibility(View.GONE);
            holder.btn_submit.setOnClickListener(view -> {
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onDoorToDoor(rb);
                }

            });
            holder.reservation_layout.setVisibility(View.VISIBLE);
            holder.dtd_layout.setVisibility(View.GONE);
            holder.reservation_time.setText(rb.getBespeakTime());

        } else if (rb.getStatus() == 3) {
            // Status 3 shows both time rows; its button opens CommitAcceptanceResultActivity with
            // the order id itself instead of going through the listener.
            holder.tv_order_status.setText("待提交验收结果");
            holder.btn_submit.setVisibility(View.VISIBLE);
            holder.btn_submit.setText("提交验收结果");
            holder.ly_unit_price.setVisibility(View.GONE);
            holder.btn_submit.setOnClickListener(view -> {
                CommitAcceptanceResultActivity.start(mContext,rb.getId());
            });
            holder.reservation_layout.setVisibility(View.VISIBLE);
            holder.dtd_layout.setVisibility(View.VISIBLE);
            holder.reservation_time.setText(rb.getBespeakTime());
            holder.dtd_time.setText(rb.getArriveTime());
        } else if (rb.getStatus() == 4) {
            // Statuses 4 to 6 have no action button. Only the time texts are refreshed; the time
            // rows stay visible as reset above.
            holder.tv_order_status.setText("验收确认中");
            holder.btn_submit.setVisibility(View.GONE);
            holder.ly_unit_price.setVisibility(View.GONE);
            holder.reservation_time.setText(rb.getBespeakTime());
            holder.dtd_time.setText(rb.getArriveTime());
        } else if (rb.getStatus() == 5) {
            // Statuses 5 and 6 hide the divider and replace the badge colour and background, while
            // the order amount row stays visible. The reset above undoes these changes when the
            // holder is reused for another status.
            holder.btn_submit.setVisibility(View.GONE);
            holder.tv_order_status.setText("待结算");
            holder.dividing_line.setVisibility(View.GONE);
            holder.tv_order_status.setTextColor(Color.parseColor("#E55A41"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_complete);
            holder.reservation_time.setText(rb.getBespeakTime());
            holder.dtd_time.setText(rb.getArriveTime());
        } else if (rb.getStatus() == 6) {
            holder.btn_submit.setVisibility(View.GONE);
            holder.tv_order_status.setText("已结算");
            holder.dividing_line.setVisibility(View.GONE);
            holder.tv_order_status.setTextColor(Color.parseColor("#E55A41"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_settlement);
            holder.reservation_time.setText(rb.getBespeakTime());
            holder.dtd_time.setText(rb.getArriveTime());
        } else if (rb.getStatus() == 7 ) {
        } else if ( rb.getStatus() == 20) {
        }

        // The whole row opens the detail through onToDetail; taps on the submit button go to its
        // own listener instead.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onToDetail(rb);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return mData == null || mData.isEmpty() ? 0 : mData.size();
    }

    /**
     * Looks up every row view once per holder, so binding only sets values.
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
        public LinearLayout ly_serve_unit_price;
        public LinearLayout ly_unit_price;
        public LinearLayout ly_area;
        public View dividing_line;
        private ColorStateList defaultStatusColors;
        private Drawable defaultStatusBackground;

        public ViewHolder(View itemView) {
            super(itemView);

            reservation_layout = itemView.findViewById(R.id.reservation_layout);
            reservation_time = itemView.findViewById(R.id.tv_reservation_view);
            dtd_layout = itemView.findViewById(R.id.dtd_layout);
            dtd_time = itemView.findViewById(R.id.tv_dtd_view);
            custom_name= itemView.findViewById(R.id.custom_name);
            custom_location=itemView.findViewById(R.id.location);
            custom_img=itemView.findViewById(R.id.custom_img);

            tv_order_number = itemView.findViewById(R.id.tv_order_number);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            // Captured from the inflated layout before any bind changes them, so onBindViewHolder
            // can restore the default badge colours and background after statuses 5 and 6 override
            // them.
            defaultStatusColors = tv_order_status.getTextColors();
            defaultStatusBackground = tv_order_status.getBackground();
            btn_submit = itemView.findViewById(R.id.btn_submit);
            tv_unit_price = itemView.findViewById(R.id.tv_unit_price);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_creation_time = itemView.findViewById(R.id.tv_creation_time);
            tv_serve_unit_price = itemView.findViewById(R.id.tv_serve_unit_price);
            ly_serve_unit_price = itemView.findViewById(R.id.ly_serve_unit_price);
            ly_unit_price = itemView.findViewById(R.id.ly_unit_price);
            ly_area = itemView.findViewById(R.id.ly_area);
            dividing_line = itemView.findViewById(R.id.dividing_line);
            tv_time_order_view = itemView.findViewById(R.id.tv_time_order_view);
        }
    }

    /**
     * Row actions the host screen handles; each one receives the full row bean rather than just
     * its id.
     */
    public interface OnItemClickListener {
        void onDoorToDoor(AcceptanceOrderListBean.RowsBean value);
        void onReservation(AcceptanceOrderListBean.RowsBean value);
        void onToDetail(AcceptanceOrderListBean.RowsBean value);
    }
}
