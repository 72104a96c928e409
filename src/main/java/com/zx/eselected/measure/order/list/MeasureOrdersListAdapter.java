/*
 * Binds a list of measurement orders into RecyclerView rows, each row inflated from one item
 * layout. The owning screen fills the adapter through setData or appendData and registers an
 * OnItemClickListener. For each row, onBindViewHolder reads the RowsBean, fills the customer,
 * address, price and time fields, and switches on the order status to choose the status label, the
 * action button and which time rows are visible. The buttons for statuses 1 and 2 call back into
 * the listener. The status 3 button opens the result screen directly, as a native activity or an
 * H5 page depending on the order type. The row type, MeasurerOrderListBean.RowsBean, is nested in
 * the bean that MeasurerOrderListParser builds from JSON.
 */
package com.zx.eselected.measure.order.list;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.zx.eselected.R;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.measure.order.commitresult.CommitResultActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class MeasureOrdersListAdapter extends RecyclerView.Adapter<MeasureOrdersListAdapter.ViewHolder> {
    /**
     * Used for Glide requests, which Glide ties to this Activity's lifecycle, for starting
     * CommitResultActivity and for reading the current User.
     */
    private Activity mcontext;
    /**
     * May stay null; every callback site checks it first, so rows still render and clicks simply
     * do nothing when no listener is set.
     */
    private OnItemClickListener onRecyclerViewItemClickListener;

    /**
     * Public, and starts as an empty list so getItemCount and appendData work before setData is
     * ever called.
     */
    public List<MeasurerOrderListBean.RowsBean> mData=new ArrayList<>();
    public MeasureOrdersListAdapter(Activity activity) {
        this.mcontext = activity;
    }
    /**
     * Stores the given list itself rather than a copy, so later changes by the caller show up
     * here; like appendData it does not notify the RecyclerView, so the caller must call a notify
     * method to redraw.
     */
    public void setData(List<MeasurerOrderListBean.RowsBean> mData) {
        this.mData = mData;
    }

    /**
     * Adds the rows to whatever list is currently held, which may be the caller's own list passed
     * to setData earlier.
     */
    public void appendData(List<MeasurerOrderListBean.RowsBean> mData) {
        this.mData.addAll(mData);
    }

    /**
     * 格式化金额：保留两位小数
     */
    private static String formatMoney(BigDecimal value) {
        // A missing amount shows as "--", so a null service price reads "￥--元/㎡".
        if (value == null) {
            return "--";
        }
        // HALF_UP rounds 12.345 to 12.35 and 12.344 to 12.34; toPlainString keeps scientific
        // notation out, so 1E+3 prints as 1000.00.
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 空值兜底
     */
    private static String safeStr(String value, String defaultVal) {
        // TextUtils.isEmpty treats both null and "" as empty; a string of spaces is returned
        // unchanged.
        if (TextUtils.isEmpty(value)) {
            return defaultVal;
        }
        return value;
    }
    /**
     * Can be replaced at any time; the click handlers read this field when clicked, not when
     * bound, so the newest listener is always used.
     */
    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    /**
     * Returns the base class value, so every row shares one view type and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.measure_order_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Binds only when the list exists and the position is in range; otherwise the holder is
        // left untouched.
        if (mData != null && position >= 0 && position < mData.size()) {
            final MeasurerOrderListBean.RowsBean bean = mData.get(position);
            if (bean == null) return;

            MeasurerOrderListBean.RowsBean.OrderCustomizationInfoBean orderCustomizationInfoBean = bean.getOrderCustomizationInfo();
            // Stays null when member info is absent; Glide then treats the load as failed and
            // shows the logo drawable.
            String headImage = null;
            // Defaults used when the customization info is missing: "--" for the name and empty
            // strings for each address part.
            String customName = "--";
            String address = "";
            String province = "";
            String city = "";
            String area = "";
            String detailAddr = "";
            // Any exception while reading the nested info is swallowed, so fields read before it
            // keep their values and the rest keep the defaults above.
            try {
                if (orderCustomizationInfoBean != null) {
                    if (bean.getOrderCustomizationInfo().getMemberInfo()!= null) {
                        headImage = bean.getOrderCustomizationInfo().getMemberInfo().getAvatar();
                    }
                    customName = safeStr(bean.getOrderCustomizationInfo().getName(), "--");
                    if (bean.getOrderCustomizationInfo().getAddressInfo() != null) {
                        province = safeStr(bean.getOrderCustomizationInfo().getAddressInfo().getProvince(), "");
                        city = safeStr(bean.getOrderCustomizationInfo().getAddressInfo().getCity(), "");
                        area = safeStr(bean.getOrderCustomizationInfo().getAddressInfo().getArea(), "");
                        detailAddr = safeStr(bean.getOrderCustomizationInfo().getAddressInfo().getDetailAddress(), "");
                        // May be null or empty; the address row then falls back to the joined
                        // parts, e.g. province "A", city "B", area "C" and detail "D" give "ABCD".
                        address = bean.getOrderCustomizationInfo().getAddressInfo().getFullAddress();
                    }
                }
            } catch (Exception e) {}
            // 已取到的地址部分照常拼接
            String customLocation = province + city + area + detailAddr;

            // 加载头像
            Glide.with(mcontext)
                    .load(headImage)
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .error(R.mipmap.logo_v2)
                    .into(holder.custom_img);
            holder.custom_name.setText(customName);
            // Shows province, city, area and detail joined together, which is an empty string when
            // there is no address info.
            holder.custom_location.setText(customLocation);

            // 地址
            holder.tv_address.setText(safeStr(address,customLocation));

            // 订单编号
            holder.tv_order_number.setText("订单编号: " + safeStr(bean.getId(), "--"));
            // 创建时间
            holder.tv_creation_time.setText(safeStr(String.valueOf(bean.getCreateTime()), "--"));


            // 服务单价
            BigDecimal serviceUnitPrice = bean.getServiceUnitPrice();
            // Example: a price of 35.5 shows as "￥35.50元/㎡".
            holder.tv_serve_unit_price.setText("￥" + formatMoney(serviceUnitPrice) + "元/㎡");
            // 金额（待报价时显示"待设计确认"）
            BigDecimal orderAmount = bean.getOrderAmount();
            // The amount text is set here, but statuses 1 to 4 hide its container again below, so
            // it is only seen for the other statuses.
            if (orderAmount != null) {
                holder.tv_unit_price.setText("￥" + formatMoney(orderAmount));
                holder.ly_unit_price.setVisibility(View.VISIBLE);
            } else {
                holder.tv_unit_price.setText("待设计确认");
                holder.ly_unit_price.setVisibility(View.VISIBLE);
            }
            // 恢复各控件的默认显示状态
            holder.btn_submit.setVisibility(View.GONE);
            // Holders are reused for other rows, so each view a status branch may change is reset
            // first; without this, a row bound after a status 5 row would keep the hidden divider
            // and the colored label.
            holder.ly_unit_price.setVisibility(View.VISIBLE);
            holder.reservation_layout.setVisibility(View.GONE);
            holder.dtd_layout.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.VISIBLE);
            // Resets the label to dark grey with no background; only statuses 5, 6 and 20 recolor
            // it.
            holder.tv_order_status.setTextColor(Color.parseColor("#333333"));
            holder.tv_order_status.setBackgroundResource(0);
            // A null status becomes -1 and falls into the default "未知状态" branch.
            int status = bean.getStatus() == null ? -1 : bean.getStatus();
            // Read outside the try block; it is null when there is no customization info, and then
            // the status 3 button does nothing.
            Integer orderType = bean.getOrderCustomizationInfo() != null ? bean.getOrderCustomizationInfo().getOrderType() : null;
            // Example: status 2 shows "确认上门" wired to onDoorToDoor, shows the appointment row and
            // hides the amount; statuses 7 and 21 change only the label and keep all the reset
            // defaults.
            switch (status) {
                case 1: // 待预约上门
                    holder.tv_order_status.setText("待预约上门");
                    holder.btn_submit.setVisibility(View.VISIBLE);
                    holder.btn_submit.setText("预约上门时间");
                    holder.ly_unit_price.setVisibility(View.GONE);

                    // Set on each bind so the click carries this row's bean rather than one from
                    // an earlier binding of the same holder.
                    holder.btn_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onRecyclerViewItemClickListener != null) {
                                onRecyclerViewItemClickListener.onReservation(bean);
                            }
                        }
                    });
                    break;


                // The button reports onDoorToDoor; the appointment time shows "--" when none is
                // set.
                case 2: // 待上门
                    holder.tv_order_status.setText("待上门");
                    holder.btn_submit.setVisibility(View.VISIBLE);
                    holder.btn_submit.setText("确认上门");
                    holder.ly_unit_price.setVisibility(View.GONE);

                    holder.btn_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onRecyclerViewItemClickListener != null) {
                                onRecyclerViewItemClickListener.onDoorToDoor(bean);
                            }
                        }
                    });
                    // 预约时间显示
                    holder.reservation_layout.setVisibility(View.VISIBLE);
                    holder.reservation_time.setText(safeStr(bean.getBespeakTime(), "--"));
                    break;
                // Only this status opens a screen directly instead of going through the listener,
                // and it shows both the appointment and arrival times.
                case 3: // 待提交量尺结果
                    holder.tv_order_status.setText("待提交量尺结果");
                    holder.btn_submit.setVisibility(View.VISIBLE);
                    holder.btn_submit.setText("提交量尺结果");
                    holder.ly_unit_price.setVisibility(View.GONE);
                    holder.btn_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Order type 1 opens the native result screen for this order id.
                            if (null != orderType && 1 == orderType) {
                                CommitResultActivity.start(mcontext, bean.getId());
                            }
                            // Order type 2 opens the H5 measuring page in the mPaaS container; any
                            // other type makes the button do nothing.
                            if (null != orderType && 2 == orderType) {
                                User user = User.getInstance(mcontext);
                                String token = user.getToken();
                                // The order id and the current user's token are appended as the
                                // orderid and authorization query parameters.
                                String url = String.format(Constants.H5_MEASURE_URL + "?orderid=%s&authorization=%s", bean.getId(), token);
                                MPNebula.startUrl(url);
                            }
                        }
                    });
                    // 预约上门时间、到店时间
                    holder.reservation_layout.setVisibility(View.VISIBLE);
                    holder.reservation_time.setText(safeStr(bean.getBespeakTime(), "--"));
                    holder.dtd_layout.setVisibility(View.VISIBLE);
                    holder.dtd_time.setText(safeStr(bean.getArriveTime(), "--"));
                    break;
                // Under review: no button, amount hidden, and both time rows shown.
                case 4: // 结果审核中
                    holder.tv_order_status.setText("结果审核中");
                    holder.ly_unit_price.setVisibility(View.GONE);
                    // 开启预约上门和到店时间
                    holder.reservation_layout.setVisibility(View.VISIBLE);
                    holder.reservation_time.setText(safeStr(bean.getBespeakTime(), "--"));
                    holder.dtd_layout.setVisibility(View.VISIBLE);
                    holder.dtd_time.setText(safeStr(bean.getArriveTime(), "--"));
                    break;
                // Statuses 5 and 6 differ only in label text and background drawable; both hide
                // the divider and color the label.
                case 5: // 待结算
                    holder.tv_order_status.setText("待结算");
                    holder.btn_submit.setVisibility(View.GONE);
                    holder.dividing_line.setVisibility(View.GONE);
                    holder.tv_order_status.setTextColor(Color.parseColor("#E55A41"));
                    holder.tv_order_status.setBackgroundResource(R.drawable.round_order_complete);
                    holder.reservation_layout.setVisibility(View.VISIBLE);
                    holder.reservation_time.setText(safeStr(bean.getBespeakTime(), "--"));
                    holder.dtd_layout.setVisibility(View.VISIBLE);
                    holder.dtd_time.setText(safeStr(bean.getArriveTime(), "--"));
                    break;
                case 6: // 已结算
                    holder.tv_order_status.setText("已结算");
                    holder.btn_submit.setVisibility(View.GONE);
                    holder.dividing_line.setVisibility(View.GONE);
                    holder.tv_order_status.setTextColor(Color.parseColor("#E55A41"));
                    holder.tv_order_status.setBackgroundResource(R.drawable.round_order_settlement);
                    holder.reservation_layout.setVisibility(View.VISIBLE);
                    holder.reservation_time.setText(safeStr(bean.getBespeakTime(), "--"));
                    holder.dtd_layout.setVisibility(View.VISIBLE);
                    holder.dtd_time.setText(safeStr(bean.getArriveTime(), "--"));
                    break;
                // Keeps the reset state: no button, amount row visible, and both time rows hidden.
                case 7: //待提交量尺结果-重新量尺
                    holder.tv_order_status.setText("重新量尺");
                    break;
                // Cancelled orders get the same label styling as settled ones but show no time
                // rows.
                case 20:
                    holder.tv_order_status.setText("已取消");
                    holder.btn_submit.setVisibility(View.GONE);
                    holder.dividing_line.setVisibility(View.GONE);
                    holder.tv_order_status.setTextColor(Color.parseColor("#E55A41"));
                    holder.tv_order_status.setBackgroundResource(R.drawable.round_order_settlement);
                    break;
                case 21: // 已关闭
                    holder.tv_order_status.setText("已关闭");
                    break;
                // Covers -1 from a null status and any code not listed above.
                default:
                    holder.tv_order_status.setText("未知状态");
                    break;
            }
            // Tapping the row outside the button reports onToDetail with this row's bean.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerViewItemClickListener != null) {
                        onRecyclerViewItemClickListener.onToDetail(bean);
                    }
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so onBindViewHolder is not called in that case.
        return mData==null||mData.isEmpty()?0:mData.size();
    }

    /**
     * The status 1 button calls onReservation, the status 2 button calls onDoorToDoor, and the
     * whole row calls onToDetail; the status 3 button does not use this interface.
     */
    public interface OnItemClickListener{
        //确认上门
        void onDoorToDoor(MeasurerOrderListBean.RowsBean bean);
        //预约上门时间
        void onReservation(MeasurerOrderListBean.RowsBean bean);
        //查看详情
        void onToDetail(MeasurerOrderListBean.RowsBean bean);
    }

    /**
     * Looks up each child view once when a row is inflated, so binding a recycled row only sets
     * values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_order_number = null;            //订单编号
        public TextView tv_order_status = null;            //订单状态
        public TextView tv_creation_time = null;
        public TextView tv_serve_unit_price= null;          // 服务单价
        public TextView tv_unit_price = null;              //订单金额
        public TextView tv_address = null;                 //订单地址详情

        public TextView btn_submit = null;                 //待预约上门的按钮名称;待上门、待录入量尺结果状态下的按钮名称；

        public TextView tv_time_order_view = null;

        //预约上门时间
        public LinearLayout reservation_layout;
        public TextView reservation_time;

        //到店时间
        public LinearLayout dtd_layout;
        public TextView dtd_time;

        //左侧头像和用户名
        public TextView custom_name;
        public TextView custom_location;
        public CircleImageView custom_img;

        public LinearLayout ly_serve_unit_price;        //服务单价的父容器
        public LinearLayout ly_unit_price;              //金额
        public LinearLayout ly_area;//面积
        public View dividing_line;                        //分隔线

        /**
         * Every id is looked up in measure_order_list_item; an id missing from that layout leaves
         * its field null.
         */
        public ViewHolder(View view) {
            super(view);
            reservation_layout = view.findViewById(R.id.reservation_layout);
            reservation_time = view.findViewById(R.id.tv_reservation_view);
            dtd_layout = view.findViewById(R.id.dtd_layout);
            dtd_time = view.findViewById(R.id.tv_dtd_view);

            custom_name = view.findViewById(R.id.custom_name);
            custom_location = view.findViewById(R.id.location);
            custom_img = view.findViewById(R.id.custom_img);

            tv_order_number = view.findViewById(R.id.tv_order_number);
            tv_order_status = view.findViewById(R.id.tv_order_status);
            btn_submit = view.findViewById(R.id.btn_submit);
            tv_unit_price = view.findViewById(R.id.tv_unit_price);

            tv_address = view.findViewById(R.id.tv_address);
            tv_creation_time = view.findViewById(R.id.tv_creation_time);
            tv_serve_unit_price = view.findViewById(R.id.tv_serve_unit_price);

            ly_serve_unit_price = view.findViewById(R.id.ly_serve_unit_price);
            ly_unit_price = view.findViewById(R.id.ly_unit_price);
            ly_area = view.findViewById(R.id.ly_area);

            dividing_line = view.findViewById(R.id.dividing_line);
            tv_time_order_view = view.findViewById(R.id.tv_time_order_view);
        }
    }
}
