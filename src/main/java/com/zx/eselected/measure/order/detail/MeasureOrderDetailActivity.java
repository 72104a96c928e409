/*
 * Shows one measuring order and runs its workflow buttons. The order ID comes in the "ID" extra,
 * and each onResume asks the presenter to load that order. The presenter then calls
 * onGetOrderDetail, which fills the customer, price and product views. The same call uses the
 * order status to set the status texts and the bottom button's action. Button actions go back
 * through the presenter (reservation, doorToDoor) or open the result-submission screen, and the
 * success callbacks reload the details so the page shows the new status. The presenter is created
 * in onCreate and released in onDestroy, so every request has to happen between those two calls.
 */
package com.zx.eselected.measure.order.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.OnSingleDatePickListener;
import com.zx.eselected.R;
import com.zx.eselected.acceptance.newim.NewChatActivity;
import com.zx.eselected.client.bigimg.BigImgUtil;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.TipDialog;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.PhoneUtil;
import com.zx.eselected.measure.order.commitresult.CommitResultActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 订单详情页面
 */
public class MeasureOrderDetailActivity extends BaseActivity implements IMeasureOrderDetaiView {
    /**
     * Created in onCreate with this activity as both context and view; every network call and
     * reload goes through it.
     */
    private MeasureOrderDetailPresenter mPresenter = null; //Presenter
    /**
     * Read once from the "ID" intent extra, then passed to every presenter call and to
     * CommitResultActivity.
     */
    private String mOrderID = null; //订单ID
    private TextView tv_create_time = null; //订单创建时间
    private TextView tv_name = null; //客户名字
    private TextView tv_phone = null; //客户电话
    private TextView tv_addres = null; //客户地址
    private TextView tv_unit_price = null; //量房单价
    private TextView tv_creation_time = null; //创建时间
    private TextView tv_total_price = null; //总价
    private TextView tv_order_number = null; //订单号
    private TimePickerView pickerView = null; //时间选择器
    /**
     * Cleared and refilled on each detail load so its rows match the latest result list.
     */
    private LinearLayout mProductLayout = null; //商品详情为几个商品而定
    /**
     * Its text, visibility and click action are all chosen per status in onGetOrderDetail.
     */
    private TextView btn_submit = null; //底部提交按钮

    /**
     * Gets its click listener only after details load, because it dials the phone number from the
     * response.
     */
    private LinearLayout mCallPhoneBtn = null;
    /**
     * Looked up in onGetOrderDetail rather than onCreate, so it stays null until the first detail
     * load.
     */
    private LinearLayout mChatBtn = null;

    /**
     * Hidden for status 1 and shown for statuses 2 to 6 together with the booked visit time.
     */
    private LinearLayout mReservationInfoLayout = null;
    private TextView mReservationTimeTV = null;

    /**
     * Main and secondary status texts; both are set from the order status.
     */
    private TextView mStatusTip = null;
    private TextView mSubStatusTip = null;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_detail);
        initTitleBack();
        // Null when the screen is opened without the "ID" extra; start() puts it in.
        mOrderID = getIntent().getStringExtra("ID");

        mStatusTip = findViewById(R.id.status_tip);
        mSubStatusTip = findViewById(R.id.sub_status_tip);

        mReservationInfoLayout = findViewById(R.id.reservation_info_layout);
        mReservationTimeTV = findViewById(R.id.tv_reservation_time);

        mCallPhoneBtn = findViewById(R.id.call_phone_btn);
        tv_create_time = findViewById(R.id.tv_create_time);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_addres = findViewById(R.id.tv_addres);
        tv_unit_price = findViewById(R.id.tv_unit_price);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_creation_time = findViewById(R.id.tv_creation_time);
        tv_order_number = findViewById(R.id.tv_order_number);
        btn_submit = findViewById(R.id.btn_submit);
        mProductLayout = findViewById(R.id.product_container);

        // Details are not requested here; onResume does it, which also covers the first display.
        mPresenter = new MeasureOrderDetailPresenter(this, this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from CommitResultActivity or any other screen
        // shows the server's current status.
        mPresenter.getMeasurerOrderDetail(mOrderID);
    }

    @SuppressLint("SetTextI18n")
    @Override public void onGetOrderDetail(MeasureOrderDetailBean detailBean) {
        // Reached only after the presenter has checked that the response is non-null and its code
        // is 200.
        MeasureOrderDetailBean.DataBean data = detailBean.getData();
        MeasureOrderDetailBean.DataBean.OrderCustomizationInfoBean orderCustomizationInfo =
                data.getOrderCustomizationInfo();
        BigDecimal serviceUnitPrice = data.getServiceUnitPrice();
        // The creation time fills both the header field and the order-info field.
        tv_create_time.setText(data.getCreateTime());
        tv_creation_time.setText(data.getCreateTime());
        tv_name.setText(orderCustomizationInfo.getName());
        tv_phone.setText(orderCustomizationInfo.getPhone());
        tv_addres.setText(orderCustomizationInfo.getAddressInfo().getFullAddress());
        // The listener captures this load's orderCustomizationInfo; a later load replaces the
        // listener with one for the new data.
        mCallPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                PhoneUtil.showcontactDialogs(MeasureOrderDetailActivity.this, orderCustomizationInfo.getPhone());
            }
        });
        mChatBtn = findViewById(R.id.chat_online_btn);
        mChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                NewChatActivity.start(MeasureOrderDetailActivity.this);
            }
        });
        // A missing unit price shows a not-yet-priced text; otherwise it is rounded half-up to two
        // places, e.g. 45.125 becomes "45.13元/㎡".
        if (serviceUnitPrice == null || StringUtils.isEmpty("" + serviceUnitPrice)) {
            tv_unit_price.setText("暂未定价");
        } else {
            tv_unit_price
                    .setText(serviceUnitPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元/㎡");
        }
        // The total works the same way but ends in 元 and falls back to a text waiting for area
        // confirmation; e.g. 1200.5 shows as "1200.50元".
        if (data.getOrderAmount() == null || StringUtils.isEmpty("" + data.getOrderAmount())) {
            tv_total_price.setText("待面积确认");
        } else {
            tv_total_price.setText(
                    data.getOrderAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元");
        }

        // Clearing first keeps rows from piling up, since this runs on every resume and after each
        // action.
        mProductLayout.removeAllViews();
        List<MeasureOrderDetailBean.DataBean.ResultListBean> resultList = data.getResultList();

        if (resultList != null && resultList.size() != 0) {
            for (int i = 0; i < resultList.size(); i++) {
                final MeasureOrderDetailBean.DataBean.ResultListBean productItem = resultList.get(i);
                // Null entries are skipped, so the number of rows can be lower than the list size.
                if (productItem == null) {
                    continue;
                } else {
                    View view = LayoutInflater.from(this)
                            .inflate(R.layout.measure_order_detail_product_item, null);
                    ImageView productImg = view.findViewById(R.id.product_img);
                    TextView nameTV = view.findViewById(R.id.name);
                    TextView skuTV = view.findViewById(R.id.sku);


                    // Corner radius 20 and margin 0 on all corners; CenterCrop comes first in the
                    // MultiTransformation, so the rounding applies to the cropped bitmap.
                    RoundedCornersTransformation transformation = new RoundedCornersTransformation(20,
                            0, RoundedCornersTransformation.CornerType.ALL);

                    MultiTransformation multi = new MultiTransformation<>(new CenterCrop(),
                            transformation);

                    // Loads the spec image into the row's ImageView with a 400 ms cross-fade.
                    Glide.with(this).load(productItem.getOrderProductInfo().getProductSpecImg())
                            .transition(DrawableTransitionOptions.withCrossFade(400))
                            .apply(RequestOptions.bitmapTransform(multi)).into(productImg);

                    // Tapping opens the large-image viewer with a one-item list, starting at index
                    // 0.
                    productImg.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            BigImgUtil.showBigImg(MeasureOrderDetailActivity.this,
                                    Collections.singletonList(
                                            productItem.getOrderProductInfo().getProductSpecImg()), 0);
                        }
                    });
                    nameTV.setText(productItem.getOrderProductInfo().getProductName());
                    // Spec name and SKU description are joined as 【name】desc, e.g. "A" and "B"
                    // show as "【A】B".
                    skuTV.setText("【" + productItem.getOrderProductInfo().getProductSpecName()
                            + "】" + productItem.getOrderProductInfo().getProductSkuInfoDesc());

                    mProductLayout.addView(view);
                }
            }
        }

        tv_order_number.setText(data.getId()); //订单号

        // Status decides the bottom button: 1 shows a reminder dialog and then the date picker, 2
        // confirms arrival through doorToDoor, 3 opens CommitResultActivity, and 4 to 6 hide it;
        // any other value leaves the views as the layout or the previous load left them.
        long status = data.getStatus();
        //设置底部按钮
        // 1待预约上门量尺  2已预约，待上门  3，待提交量房结果   4平台审核中   5待结算  6已完成
        if (1 == status) {
            // No visit is booked yet at status 1, so the booked-time row is hidden.
            mReservationInfoLayout.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setText("预约上门时间");
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new TipDialog(MeasureOrderDetailActivity.this)
                            .show("提示", "请先跟客户确认好上门时间后再提交预约",
                                    new TipDialog.OnActionListener() {
                                        @Override
                                        public void onConfirm() {
                                            // The date picker opens only after the user confirms
                                            // the reminder; cancelling does nothing.
                                            showTimePicker();
                                        }

                                        @Override
                                        public void onCancle() {

                                        }
                                    });
                }
            });
            mStatusTip.setText("待预约上门量尺");
            mSubStatusTip.setText("请尽快跟客户确认上门量尺时间");
        } else if (2 == status) {
            mReservationInfoLayout.setVisibility(View.VISIBLE);
            mReservationTimeTV.setText(data.getBespeakTime());
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setText("确认上门");
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new TipDialog(MeasureOrderDetailActivity.this)
                            .show("提示", "确认到达客户现场量房？",
                                    new TipDialog.OnActionListener() {
                                        @Override
                                        public void onConfirm() {
                                            // Success comes back in onDoorToDoorResult, which
                                            // reloads the order.
                                            mPresenter.doorToDoor(mOrderID);
                                        }

                                        @Override
                                        public void onCancle() {

                                        }
                                    });
                }
            });
            mStatusTip.setText("已预约，待上门");
            mSubStatusTip.setText("请在预约时间给客户上门量尺");

        } else if (3 == status) {
            mReservationInfoLayout.setVisibility(View.VISIBLE);
            mReservationTimeTV.setText(data.getBespeakTime());
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setText("提交量尺结果");
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Submission happens on the other screen; onResume reloads the status when the
                    // user comes back.
                    CommitResultActivity.start(MeasureOrderDetailActivity.this, mOrderID);
                }
            });
            mStatusTip.setText("待提交量房结果");
            mSubStatusTip.setText("请上门量房后提交量房成功");
        } else if (4 == status) {
            mReservationInfoLayout.setVisibility(View.VISIBLE);
            mReservationTimeTV.setText(data.getBespeakTime());
            // From status 4 on, the measurer has no action here, so the button is hidden.
            btn_submit.setVisibility(View.GONE);
            mStatusTip.setText("平台审核中");
            mSubStatusTip.setText("平台正在审核您的量房结果");
        } else if (5 == status) {
            mReservationInfoLayout.setVisibility(View.VISIBLE);
            mReservationTimeTV.setText(data.getBespeakTime());
            btn_submit.setVisibility(View.GONE);
            mStatusTip.setText("待结算");
            mSubStatusTip.setText("请等待平台结算，一般在1~5个工作日完成");
        } else if (6 == status) {
            mReservationInfoLayout.setVisibility(View.VISIBLE);
            mReservationTimeTV.setText(data.getBespeakTime());
            btn_submit.setVisibility(View.GONE);
            mStatusTip.setText("已完成");
            mSubStatusTip.setText("订单已完成");
        }
    }


    /**
     * 时间选择器
     */
    public void showTimePicker() {
        // Called when the status 1 reminder is confirmed; the picked day goes through a second
        // confirmation before the presenter submits it.
        final CalendarPicker picker = new CalendarPicker(this);
        picker.setRangeDateOnFuture(3);
        // Preselects the current day.
        picker.setSelectedDate(System.currentTimeMillis());
        picker.setOnSingleDatePickListener(new OnSingleDatePickListener() {
            @Override
            public void onSingleDatePicked(Date date) {
                // The day shown in the dialog is formatted before the time is cleared; both
                // formats use the device's default time zone.
                final String day = new SimpleDateFormat("yyyy-MM-dd").format(date);
                // Zeroing hours, minutes and seconds makes the submitted string end in 00:00:00,
                // so only the day is booked.
                date.setHours(0);
                date.setMinutes(0);
                date.setSeconds(0);
                final String formatcommit = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                new TipDialog(MeasureOrderDetailActivity.this)
                        .show("提示", "确定跟客户预约 " + day + " 上门量房么?",
                                new TipDialog.OnActionListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Sends the midnight timestamp with the order ID; success
                                        // arrives in onReservation.
                                        mPresenter.reservation(formatcommit, mOrderID);
                                    }

                                    @Override
                                    public void onCancle() {

                                    }
                                });
            }
        });
        picker.show();
    }

    /**
     * 预约结果
     */
    @Override
    public void onReservation(CommonResultBean resultBean) {
        // The order is reloaded only when this success dialog is confirmed; cancelling leaves the
        // old status shown until the next resume.
        new TipDialog(MeasureOrderDetailActivity.this)
                .show("提示", "提交预约成功，请按时给客户上门量房",
                        new TipDialog.OnActionListener() {
                            @Override
                            public void onConfirm() {
                                mPresenter.getMeasurerOrderDetail(mOrderID);
                            }

                            @Override
                            public void onCancle() {

                            }
                        });
    }

    /**
     * 上门结果
     */
    @Override
    public void onDoorToDoorResult(CommonResultBean resultBean) {
        // showErrTip carries the success message here; the reload then moves the page to the
        // server's next status.
        showErrTip("确认上门成功");
        mPresenter.getMeasurerOrderDetail(mOrderID);
    }

    public static void start(Context fromActivity, String ID) {
        Intent intent = new Intent(fromActivity, MeasureOrderDetailActivity.class);
        // The "ID" key must match the one onCreate reads.
        intent.putExtra("ID", ID);
        fromActivity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop pending requests so their callbacks do not reach this destroyed
        // activity.
        mPresenter.onDestroy();

    }

}
