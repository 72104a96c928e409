/*
 * Shows one inspection order, loaded by the ID passed to start(), and moves it through its service
 * steps. Each onResume asks the presenter for the order again, and onGetOrderDetail redraws
 * everything from the reply: customer info, prices, a product list rebuilt from scratch, and a
 * header and action button chosen by status. Status 1's button leads through a confirm dialog and
 * a date picker to presenter.reservation; status 2's button confirms arrival through doorToDoor;
 * status 3 opens the result-submission screen; statuses 4 to 6 hide the button. Both presenter
 * callbacks lead to another reload, which shows the new status, and the presenter is released in
 * onDestroy.
 */
package com.zx.eselected.acceptance.order.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.zx.eselected.acceptance.order.commitresult.CommitAcceptanceResultActivity;
import com.zx.eselected.client.bigimg.BigImgUtil;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.TipDialog;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.PhoneUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AcceptanceOrderDetailActivity extends BaseActivity implements IAcceptanceOrderDetailView {

    private AcceptanceOrderDetailPresenter mPresenter = null;

    /**
     * Read from the "ID" extra in onCreate and passed unchanged to every presenter call.
     */
    private String mOrderID = null;


    private TextView tv_create_time = null;
    private TextView tv_name = null;
    private TextView tv_phone = null;
    private TextView tv_addres = null;
    private TextView tv_unit_price = null;
    private TextView tv_creation_time = null;
    private TextView tv_total_price = null;
    private TextView tv_order_number = null;
    private TimePickerView pickerView = null;
    private LinearLayout mProductLayout = null;
    private TextView btn_submit = null;

    private LinearLayout mCallPhoneBtn = null;
    /**
     * Looked up each time details arrive rather than in onCreate; it is only used after that
     * point.
     */
    private LinearLayout mChatBtn = null;

    private LinearLayout mReservationInfoLayout = null;

    private TextView mReservationTimeTV = null;

    private TextView mStatusTip = null;

    private TextView mSubStatusTip = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_acceptance_order_detail);

        // Comes from BaseActivity.
        initTitleBack();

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

        // Created after all views are found; the first fetch waits until onResume, which always
        // follows onCreate.
        mPresenter = new AcceptanceOrderDetailPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the status when the user comes back, for example
        // after submitting results.
        mPresenter.getAcceptanceOrderDetail(mOrderID);
    }

    @Override
    public void onGetOrderDetail(AcceptanceOrderDetailBean detailBean) {
        AcceptanceOrderDetailBean.DataBean data = detailBean.getData();
        AcceptanceOrderDetailBean.DataBean.OrderCustomizationInfoBean orderCustomizationInfo = data.getOrderCustomizationInfo();
        BigDecimal serviceUnitPrice = data.getServiceUnitPrice();

        tv_create_time.setText(data.getCreateTime());
        tv_creation_time.setText(data.getCreateTime());
        tv_name.setText(orderCustomizationInfo.getName());
        tv_phone.setText(orderCustomizationInfo.getPhone());
        tv_addres.setText(orderCustomizationInfo.getAddressInfo().getFullAddress());

        mCallPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures this load's customization info, so the dialog gets the phone number
                // from the latest detail.
                PhoneUtil.showcontactDialogs(AcceptanceOrderDetailActivity.this, orderCustomizationInfo.getPhone());
            }
        });

        mChatBtn = findViewById(R.id.chat_online_btn);
        mChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewChatActivity.start(AcceptanceOrderDetailActivity.this);
            }
        });

        if (serviceUnitPrice != null && !StringUtils.isEmpty(serviceUnitPrice + "")) {
            // Rounded half-up to two places, so 12.345 shows as 12.35 with the per-square-metre
            // unit; a null price shows the not-yet-priced text.
            tv_unit_price.setText(serviceUnitPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元/㎡");
        } else {
            tv_unit_price.setText("暂未定价");
        }

        if (data.getOrderAmount() != null && !StringUtils.isEmpty(data.getOrderAmount() + "")) {
            // A null amount shows the text saying the total waits for the area to be confirmed.
            tv_total_price.setText(data.getOrderAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元");
        } else {
            tv_total_price.setText("待面积确认");
        }

        // Needed because this method runs on every resume; without it each reload would add the
        // product rows again.
        mProductLayout.removeAllViews();

        List<AcceptanceOrderDetailBean.DataBean.ResultListBean> resultList = data.getResultList();

        if (resultList != null && resultList.size() != 0) {
            for (int i = 0; i < resultList.size(); i++) {
                AcceptanceOrderDetailBean.DataBean.ResultListBean productItem = resultList.get(i);

                // Null entries are skipped, and a null or empty list leaves the container empty.
                if (productItem != null) {
                    View view = LayoutInflater.from(this).inflate(R.layout.acceptance_order_detail_product_item, null);

                    ImageView productImg = view.findViewById(R.id.product_img);
                    TextView nameView = view.findViewById(R.id.name);
                    TextView skuView = view.findViewById(R.id.sku);

                    RoundedCornersTransformation transformation = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL);
                    // The image is centre-cropped first, then the corners are rounded.
                    MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), transformation);
                    productImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d("TAG", "onClick: "+productItem.getOrderProductInfo().getProductSpecImg());
                            // Opens the image viewer on a one-item list at index 0 for this
                            // product's spec image.
                            BigImgUtil.showBigImg(AcceptanceOrderDetailActivity.this,
                                    Collections.singletonList(productItem.getOrderProductInfo().getProductSpecImg()), 0);
                        }
                    });

                    Glide.with(this)
                            .load(productItem.getOrderProductInfo().getProductSpecImg())
                            .transition(DrawableTransitionOptions.withCrossFade(400))
                            .apply(RequestOptions.bitmapTransform(multi))
                            .into(productImg);
                    nameView.setText(productItem.getOrderProductInfo().getProductName());
                    // Renders as the spec name in 【】 followed by the SKU description, e.g. 【A】B.
                    skuView.setText("【" + productItem.getOrderProductInfo().getProductSpecName() + "】" + productItem.getOrderProductInfo().getProductSkuInfoDesc());

                    mProductLayout.addView(view);
                }
            }
        }

        tv_order_number.setText(data.getId());

        // Picks the header, reservation row and button below; a status outside 1 to 6 leaves those
        // views as the last load or the layout set them.
        long status = data.getStatus();

        if (status == 1) {
            // 1-等待提交预约

            mReservationInfoLayout.setVisibility(View.GONE);

            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setText("预约上门时间");
            // The listener is replaced on each load, so the button always does what the current
            // status needs.
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new TipDialog(AcceptanceOrderDetailActivity.this).show("提示", "请先跟客户确认好上门时间后再提交预约", new TipDialog.OnActionListener() {
                        @Override
                        public void onConfirm() {
                            // The picker opens only after the user agrees to the reminder to
                            // settle the time with the customer first.
                            showTimePicker();
                        }

                        @Override
                        public void onCancle() {

                        }
                    });
                }
            });

            mStatusTip.setText("待预约上门验收");
            mSubStatusTip.setText("请尽快跟客户确认上门验收时间");
        } else if (status == 2) {
            // 2-已预约等待上门

            mReservationInfoLayout.setVisibility(View.VISIBLE);
            // From status 2 onwards the booked visit time is shown.
            mReservationTimeTV.setText(data.getBespeakTime());

            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setText("确认上门");
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new TipDialog(AcceptanceOrderDetailActivity.this).show("提示", "确认到达客户现场验收？", new TipDialog.OnActionListener() {
                        @Override
                        public void onConfirm() {
                            // Success arrives in onDoorToDoorResult, which reloads the order.
                            mPresenter.doorToDoor(mOrderID);
                        }

                        @Override
                        public void onCancle() {

                        }
                    });
                }
            });

            mStatusTip.setText("已预约，待上门");
            mSubStatusTip.setText("请在预约时间给客户上门验收");
        } else if (status == 3) {
            // 3-已上门待提交验收结果

            mReservationInfoLayout.setVisibility(View.VISIBLE);
            mReservationTimeTV.setText(data.getBespeakTime());

            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setText("提交验收结果");
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens a separate screen; this one picks up any status change through
                    // onResume when the user returns.
                    CommitAcceptanceResultActivity.start(AcceptanceOrderDetailActivity.this, mOrderID);
                }
            });

            mStatusTip.setText("待提交验收结果");
            mSubStatusTip.setText("请上门验收后提交验收结果");
        } else if (status == 4) {
            // 4-验收结果待用户确认

            mReservationInfoLayout.setVisibility(View.VISIBLE);
            mReservationTimeTV.setText(data.getBespeakTime());

            // Statuses 4 to 6 offer no action, so the button is hidden.
            btn_submit.setVisibility(View.GONE);

            mStatusTip.setText("验收确认中");
            mSubStatusTip.setText("请等待用户确认您的验收结果");
        } else if (status == 5) {
            // 5-待结算

            mReservationInfoLayout.setVisibility(View.VISIBLE);
            mReservationTimeTV.setText(data.getBespeakTime());

            btn_submit.setVisibility(View.GONE);

            mStatusTip.setText("待结算");
            mSubStatusTip.setText("请等待平台结算");
        } else if (status == 6) {
            // 6-已完成

            mReservationInfoLayout.setVisibility(View.VISIBLE);
            mReservationTimeTV.setText(data.getBespeakTime());

            btn_submit.setVisibility(View.GONE);

            mStatusTip.setText("已完成");
            mSubStatusTip.setText("订单已完成");
        }
    }

    public void showTimePicker() {
        CalendarPicker picker = new CalendarPicker(this);
        picker.setRangeDateOnFuture(3);
        // Opens on today's date.
        picker.setSelectedDate(System.currentTimeMillis());
        picker.setOnSingleDatePickListener(new OnSingleDatePickListener() {
            @Override
            public void onSingleDatePicked(Date selectDate) {

                // The prompt shows only the day, so it is formatted before the time fields are
                // cleared below.
                String format = new SimpleDateFormat("yyyy-MM-dd").format(selectDate);
                // Clearing hours, minutes and seconds sends midnight of the chosen day; a pick
                // carrying 15:42:10 is submitted with 00:00:00 as its time. This changes the Date
                // object the picker passed in.
                selectDate.setHours(0);
                selectDate.setMinutes(0);
                selectDate.setSeconds(0);

                String formatcommit = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(selectDate);

                new TipDialog(AcceptanceOrderDetailActivity.this).show("提示", "确定跟客户预约 " + format + " 上门验收么?", new TipDialog.OnActionListener() {
                    @Override
                    public void onConfirm() {
                        // Sent in yyyy-MM-dd HH:mm:ss form together with the order id.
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

    @Override
    public void onReservation(CommonResultBean resultBean) {
        new TipDialog(this).show("提示", "提交预约成功，请按时给客户上门验收", new TipDialog.OnActionListener() {
            @Override
            public void onConfirm() {
                // The reload runs only when the dialog is confirmed; on cancel the screen keeps
                // the old status until the next onResume.
                mPresenter.getAcceptanceOrderDetail(mOrderID);
            }

            @Override
            public void onCancle() {

            }
        });
    }

    @Override
    public void onDoorToDoorResult(CommonResultBean resultBean) {
        // showErrTip comes from BaseActivity and shows the success message here.
        showErrTip("确认上门成功");
        // Reloads at once so the header and button match the order's new status.
        mPresenter.getAcceptanceOrderDetail(mOrderID);
    }

    public static void start(Context context, String ID) {
        Intent i = new Intent(context, AcceptanceOrderDetailActivity.class);
        // The key must match the "ID" read in onCreate.
        i.putExtra("ID", ID);
        context.startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        mPresenter.onDestroy();
    }
}
