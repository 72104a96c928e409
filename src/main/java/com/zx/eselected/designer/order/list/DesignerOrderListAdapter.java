/*
 * Binds designer order rows to RecyclerView cards showing order number, creation time, unit price,
 * total, customer, address and area, plus a status tag and an action button set by the numeric
 * status. On creation each ViewHolder records the layout's default colours, backgrounds and
 * visibilities, and every bind restores these before a status branch changes some of them, so a
 * recycled card never keeps another status's look. Tapping a card passes its row to
 * OnItemClickListener. The button opens the area-assessment screen for status 1 and the
 * effect-image upload screen for status 3. setData and appendData do not notify the adapter.
 */
package com.zx.eselected.designer.order.list;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.chat.EffectUploadActivity;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.designer.assess.TicketInformationActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public  class DesignerOrderListAdapter extends RecyclerView.Adapter<DesignerOrderListAdapter.ViewHolder> {
    private Activity mContext;
    /**
     * appendData adds to whatever list is current, so that list must be non-null and allow addAll.
     */
    public List<DesignerOrderListBean.RowsBean> mData = new ArrayList<DesignerOrderListBean.RowsBean>();
    private DesignerOrderListAdapter.OnItemClickListener onRecyclerViewItemClickListener;


    public  DesignerOrderListAdapter(Activity context) {
        mContext = context;
    }

    public void setOnRecyclerViewItemClickListener(DesignerOrderListAdapter.OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }
    /**
     * Keeps the caller's list by reference and does not refresh; the caller must notify the
     * adapter.
     */
    public void setData(List<DesignerOrderListBean.RowsBean> value) {
        mData = value;
    }
    public void appendData(List<DesignerOrderListBean.RowsBean> data) {
        mData.addAll(data);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses the same card layout.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public DesignerOrderListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the card's XML layout params without
        // adding it to the parent early.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_designer_order_item, parent, false);
        return new DesignerOrderListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DesignerOrderListAdapter.ViewHolder holder, int position) {
        // position must be in range for the current list.
        DesignerOrderListBean.RowsBean rb = mData.get(position);
        holder.tv_order_number.setText("订单编号: " + rb.id);
        holder.tv_creation_time.setText(rb.createTime);
        // serviceUnitPrice must be non-null here; rounding is half-up to two places, so 12.345
        // shows as "12.35元/㎡".
        holder.tv_serve_unit_price.setText(rb.serviceUnitPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元/㎡");
        // A null amount shows a placeholder in place of a total; otherwise 99.5 shows as "￥99.50".
        if (rb.orderAmount == null || StringUtils.isEmpty("" + rb.orderAmount)) {
            holder.tv_total_price.setText("待核实面积后确认");
        }
        else {
            holder.tv_total_price.setText("￥" + rb.orderAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
        // Expects orderCustomizationInfo and its addressInfo to be non-null.
        holder.tv_user.setText(rb.orderCustomizationInfo.name);
        String province = rb.orderCustomizationInfo.addressInfo.province;
        String address = rb.orderCustomizationInfo.addressInfo.detailAddress;
        // Province and detail address are joined with no separator, and a null or empty part
        // becomes "", so province "X" with a null address shows "X".
        holder.tv_address.setText((StringUtils.isEmpty(province) ? "" : province) + (TextUtils.isEmpty(address) ? "" : address));
        // A null area shows a placeholder; otherwise 15.5 shows as "15.50".
        if (rb.serviceArea == null || StringUtils.isEmpty("" + rb.serviceArea)){
            holder.tv_area.setText("面积待核实");
        }
        else {
            holder.tv_area.setText("" + rb.serviceArea.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }

        // Texts, listener, colours, backgrounds and visibilities go back to the layout defaults
        // first. Each status branch then sets only some views.
        holder.tv_order_status.setText(null);
        holder.btn_submit.setText(null);
        // Clearing the listener here means a status with no handler of its own never keeps a
        // previous row's handler, such as a status-1 card's assessment launch.
        holder.btn_submit.setOnClickListener(null);
        holder.btn_submit.setTextColor(holder.defSubmitColors);
        holder.btn_submit.setBackground(holder.defSubmitBg);
        holder.btn_submit.setVisibility(holder.defSubmitVis);
        holder.tv_order_status.setTextColor(holder.defStatusColors);
        holder.tv_order_status.setBackground(holder.defStatusBg);
        holder.dividing_line.setVisibility(holder.defLineVis);
        holder.ly_unit_price.setVisibility(holder.defUnitVis);
        holder.ly_area.setVisibility(holder.defAreaVis);
        // status must be non-null, because comparing the Integer to a number unboxes it. A status
        // other than 1–9, 20 or 21 keeps the restored defaults with a blank tag and button text.
        if (rb.status == 1) {
            holder.tv_order_status.setText("沟通中");
            holder.btn_submit.setText("面积评估");
            holder.ly_unit_price.setVisibility(View.GONE);
            holder.ly_area.setVisibility(View.GONE);
            holder.btn_submit.setTextColor(Color.parseColor("#FFFFFF"));
            holder.btn_submit.setBackgroundResource(R.drawable.round_product_offers_blue);
            // The lambda captures this row, so the assessment screen opens with this order's id
            // even after the card is reused.
            holder.btn_submit.setOnClickListener(v -> TicketInformationActivity.start(mContext, rb.id));
        }
        else if (rb.status == 2) {
            holder.tv_order_status.setText("待设计");
            // The button has no handler for status 2, since the listener was cleared above.
            holder.btn_submit.setText("等待量尺");
            holder.ly_unit_price.setVisibility(View.GONE);
            holder.ly_area.setVisibility(View.GONE);
            holder.btn_submit.setTextColor(Color.parseColor("#999999"));
            holder.btn_submit.setBackgroundResource(R.drawable.round_waiting_measuring_stick);
        }
        else if (rb.status == 3) {
            holder.tv_order_status.setText("设计中");
            holder.btn_submit.setText("提交设计");
            // Chooses the IM id at click time: memberInfo.imId if it is non-empty, else
            // memberInfo.uid. If orderCustomizationInfo or memberInfo is null, or both ids are
            // empty, a toast is shown and nothing opens.
            holder.btn_submit.setOnClickListener(v -> {
                String imId = "";
                if (rb.orderCustomizationInfo != null &&
                        rb.orderCustomizationInfo.memberInfo != null) {
                    imId = !TextUtils.isEmpty(rb.orderCustomizationInfo.memberInfo.imId)?
                            rb.orderCustomizationInfo.memberInfo.imId : rb.orderCustomizationInfo.memberInfo.uid;
                }
                if (TextUtils.isEmpty(imId)) {
                    Toast.makeText(mContext, "无法获取客户 IM ID，无法发送效果图", Toast.LENGTH_SHORT).show();
                    return;
                }
                EffectUploadActivity.start(mContext, imId, 1);
            });
        }
        else if (rb.status == 4) {
            // status 4 offers no action
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
        }
        else if (rb.status == 5) {
            // Statuses 5, 6, 20 and 21 change the tag's colour and background and hide the button
            // and divider; the next bind restores all of them.
            holder.tv_order_status.setTextColor(Color.parseColor("#E55A41"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_complete);
            holder.btn_submit.setVisibility(View.GONE);
            holder.tv_order_status.setText("待结算");
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);

        }
        else if (rb.status == 6) {
            holder.tv_order_status.setTextColor(Color.parseColor("#93A2B9"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_settlement);
            holder.tv_order_status.setText("已结算");
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
        }
        else if (rb.status == 7) {
            // Statuses 7, 8 and 9 set only the texts, so the button keeps the layout's colours and
            // has no click handler.
            holder.tv_order_status.setText("重新设计");
            holder.btn_submit.setText("设计确认");
        }
        else if (rb.status == 8) {
            holder.tv_order_status.setText("待报价");
            holder.btn_submit.setText("等待报价");
        }
        else if (rb.status == 9) {
            holder.tv_order_status.setText("待支付");
            holder.btn_submit.setText("等待支付");
        }
        else if(rb.status == 20) {
            // Statuses 20 and 21 look the same.
            holder.tv_order_status.setTextColor(Color.parseColor("#93A2B9"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_settlement);
            holder.tv_order_status.setText("已取消");
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
        }
        else if(rb.status == 21) {
            holder.tv_order_status.setTextColor(Color.parseColor("#93A2B9"));
            holder.tv_order_status.setBackgroundResource(R.drawable.round_order_settlement);
            holder.tv_order_status.setText("已取消");
            holder.btn_submit.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.GONE);
        }
        // Set on every bind, so the click passes this row; the listener field is read at click
        // time and may be null.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onToDesignOrderDetail(rb);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as no rows.
        if (mData == null || mData.isEmpty()) {
            return 0;
        }

        return mData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView tv_order_number = null;
        public TextView tv_order_status = null;
        public TextView tv_creation_time = null;
        public TextView tv_serve_unit_price = null;
        public TextView tv_area = null;
        public TextView tv_total_price = null;
        public TextView tv_user = null;
        public TextView tv_address = null;
        public TextView btn_submit = null;
        public LinearLayout ly_serve_unit_price;  //单价
        public LinearLayout ly_unit_price;
        public LinearLayout ly_area;
        public View dividing_line = null;
        private ColorStateList defStatusColors, defSubmitColors;
        private Drawable defStatusBg, defSubmitBg;
        private int defSubmitVis, defLineVis, defUnitVis, defAreaVis;


        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            tv_user = itemView.findViewById(R.id.tv_user);
            tv_order_number = itemView.findViewById(R.id.tv_order_number);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            btn_submit = itemView.findViewById(R.id.btn_submit);
            tv_total_price = itemView.findViewById(R.id.tv_total_price);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_creation_time = itemView.findViewById(R.id.tv_creation_time);
            tv_area = itemView.findViewById(R.id.tv_area);
            tv_serve_unit_price = itemView.findViewById(R.id.tv_serve_unit_price);
            ly_serve_unit_price = itemView.findViewById(R.id.ly_serve_unit_price);
            ly_unit_price = itemView.findViewById(R.id.ly_unit_price);
            ly_area = itemView.findViewById(R.id.ly_area);
            dividing_line =itemView.findViewById(R.id.dividing_line);
            // Read from the freshly inflated layout before any bind changes it; these are the
            // values each bind restores.
            defStatusColors = tv_order_status.getTextColors();
            defSubmitColors = btn_submit.getTextColors();
            defStatusBg = tv_order_status.getBackground();
            defSubmitBg = btn_submit.getBackground();
            defSubmitVis = btn_submit.getVisibility();
            defLineVis = dividing_line.getVisibility();
            defUnitVis = ly_unit_price.getVisibility();
            defAreaVis = ly_area.getVisibility();

        }
    }

    public interface OnItemClickListener {
        void onEvaluatedClick(int pos, String orderId);
        /**
         * Receives the row behind the tapped card.
         */
        void onToDesignOrderDetail(DesignerOrderListBean.RowsBean rb);

    }
}
