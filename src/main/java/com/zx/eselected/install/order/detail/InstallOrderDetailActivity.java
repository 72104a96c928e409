/*
 * Shows one installation order fetched by its ID and lets the installer move it to the next step.
 * onResume asks the presenter to load the order, and the presenter calls onGetOrderDetail, which
 * fills the header, customer, price and product views and then picks the bottom button and status
 * texts from the numeric status. The button opens a date picker that posts a reservation, posts an
 * arrival confirmation, or opens the result-submission screen, depending on the status. The
 * reservation and arrival callbacks reload the order, so the screen is rebuilt from server data
 * after each step.
 */
package com.zx.eselected.install.order.detail;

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
import com.zx.eselected.install.order.commitresult.CommitInstallResultActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class InstallOrderDetailActivity extends BaseActivity implements IInstallOrderDetailView {
    /**
     * Created in onCreate; onResume and every click handler assume it is already set.
     */
    private InstallOrderDetailPresenter mPresenter = null;
    /**
     * Read from the "ID" extra that start() puts and passed unchanged to every presenter call; a
     * launch without the extra sends null, which the detail URL would get appended as the text
     * "null".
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
     * Looked up on each detail load rather than in onCreate, so it stays null until the first
     * successful load.
     */
    private LinearLayout mChatBtn = null;
    private LinearLayout mReservationInfoLayout = null;
    private TextView mReservationTimeTV = null;
    private TextView mStatusTip = null;
    private TextView mSubStatusTip = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_order_detail_new);
        initTitleBack();
        // Read before the presenter exists, because onResume uses it for the first load.
        mOrderID = getIntent().getStringExtra("ID");
        mStatusTip = (TextView) findViewById(R.id.status_tip);
        mSubStatusTip = (TextView) findViewById(R.id.sub_status_tip);

        mReservationInfoLayout = (LinearLayout) findViewById(R.id.reservation_info_layout);
        mReservationTimeTV = (TextView) findViewById(R.id.tv_reservation_time);
        mCallPhoneBtn = (LinearLayout) findViewById(R.id.call_phone_btn);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_addres = (TextView) findViewById(R.id.tv_addres);
        tv_unit_price = (TextView) findViewById(R.id.tv_unit_price);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_creation_time = (TextView) findViewById(R.id.tv_creation_time);
        tv_order_number = (TextView) findViewById(R.id.tv_order_number);
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        mProductLayout = (LinearLayout) findViewById(R.id.product_container);
        // Must be built here, before onResume runs, since onResume calls it directly.
        mPresenter = new InstallOrderDetailPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the screen refreshes after returning from
        // CommitInstallResultActivity or any other screen.
        mPresenter.getInstallOrderDetail(mOrderID);
    }

    /**
     * Fills the screen from a response the presenter has already checked for null and for code
     * 200. data, its customization info and the address are read without null checks. Click
     * listeners are replaced on each call, so repeated loads do not stack handlers.
     */
    @Override
    public void onGetOrderDetail(InstallOrderDetailBean bean) {
        InstallOrderDetailBean.DataBean data = bean.getData();
        InstallOrderDetailBean.DataBean.OrderCustomizationInfoBean orderCustomizationInfo = data.getOrderCustomizationInfo();
        BigDecimal serviceUnitPrice = data.getServiceUnitPrice();
        tv_create_time.setText(data.getCreateTime());
        // The same creation time feeds both the header and the order info row.
        tv_creation_time.setText(data.getCreateTime());
        tv_name.setText(orderCustomizationInfo.getName());
        tv_phone.setText(orderCustomizationInfo.getPhone());
        tv_addres.setText(orderCustomizationInfo.getAddressInfo().getFullAddress());
        // The dialer prompt uses the phone number captured from this load.
        mCallPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.showcontactDialogs(InstallOrderDetailActivity.this, orderCustomizationInfo.getPhone());
            }
        });

        mChatBtn = findViewById(R.id.chat_online_btn);
        mChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewChatActivity.start(InstallOrderDetailActivity.this);
            }
        });

        // A null unit price shows the not-yet-priced text; otherwise the price is rounded half up
        // to two places, e.g. 12.345 becomes "12.35元/㎡".
        if (serviceUnitPrice == null || StringUtils.isEmpty(serviceUnitPrice + "")) {
            tv_unit_price.setText("暂未定价");
        } else {
            tv_unit_price.setText(serviceUnitPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元/㎡");
        }

        // Same rule for the order total: null shows the waiting-for-area text, and 99.5 displays
        // as "99.50元".
        if (data.getOrderAmount() == null || StringUtils.isEmpty(data.getOrderAmount() + "")) {
            tv_total_price.setText("待面积确认");
        } else {
            tv_total_price.setText(data.getOrderAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元");
        }
        // Cleared first because this method runs on every resume and after each action; without it
        // the product rows would repeat.
        mProductLayout.removeAllViews();
        List<InstallOrderDetailBean.DataBean.ResultListBean> resultList = data.getResultList();
        if (resultList != null && resultList.size() != 0) {
            for (int i = 0; i < resultList.size(); i++) {
                final InstallOrderDetailBean.DataBean.ResultListBean productItem = resultList.get(i);
                // Null entries are skipped; each remaining item is expected to carry product info,
                // which is read below without checks.
                if (productItem == null) {
                    continue;
                }
                View productView = LayoutInflater.from(this).inflate(R.layout.measure_order_detail_product_item, null);
                ImageView productImg = productView.findViewById(R.id.product_img);
                TextView nameTv = productView.findViewById(R.id.name);
                TextView skuTv = productView.findViewById(R.id.sku);
                // Center-crop runs before rounding, so the corners are cut on the already cropped
                // image.
                RoundedCornersTransformation transformation = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL);
                MultiTransformation multiOptions = new MultiTransformation(new CenterCrop(), transformation);

                // Loads asynchronously with a 400 ms cross-fade, so the image view can stay empty
                // until the picture arrives.
                Glide.with(this).load(productItem.getOrderProductInfo().getProductSpecImg())
                        .transition(DrawableTransitionOptions.withCrossFade(400))
                        .apply(RequestOptions.bitmapTransform(multiOptions))
                        .into(productImg);

                productImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the viewer with a one-image list positioned at index 0.
                        BigImgUtil.showBigImg(InstallOrderDetailActivity.this, Collections.singletonList(productItem.getOrderProductInfo().getProductSpecImg()), 0);
                    }
                });
                nameTv.setText(productItem.getOrderProductInfo().getProductName());
                // Puts the spec name in 【】 brackets followed by the SKU description, e.g. spec
                // "White" and description "60x60" give "【White】60x60".
                skuTv.setText("【" + productItem.getOrderProductInfo().getProductSpecName() + "】" + productItem.getOrderProductInfo().getProductSkuInfoDesc());
                mProductLayout.addView(productView);
            }
        }
        tv_order_number.setText(data.getId());
        // Each known status sets the info block visibility, the button label and action, and both
        // tips; a status outside 1 to 4 changes none of them, leaving whatever the layout or an
        // earlier load set.
        long status = data.getStatus();
        // Status 1: no reservation time exists yet, so the info block is hidden, and the button
        // asks for confirmation before opening the date picker.
        if (status == 1) {
            mReservationInfoLayout.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setText("预约上门时间");
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new TipDialog(InstallOrderDetailActivity.this).show("提示", "请先跟客户确认好上门时间后再提交预约", new TipDialog.OnActionListener() {
                        @Override
                        public void onConfirm() {
                            showTimePicker();
                        }

                        @Override
                        public void onCancle() {
                        }
                    });

                }
            });
            mStatusTip.setText("待预约上门安装");
            mSubStatusTip.setText("请尽快跟客户确认上门安装时间");

        } else if (status == 2) {
            mReservationInfoLayout.setVisibility(View.VISIBLE);
            mReservationTimeTV.setText(data.getBespeakTime());
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setText("确认上门");
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new TipDialog(InstallOrderDetailActivity.this).show("提示", "确认到达客户现场安装？", new TipDialog.OnActionListener() {
                        @Override
                        public void onConfirm() {
                            mPresenter.doorToDoor(mOrderID);
                        }

                        @Override
                        public void onCancle() {

                        }
                    });

                }
            });
            mStatusTip.setText("已预约，待上门");
            mSubStatusTip.setText("请在预约时间给客户上门安装");
        } else if (status == 3) {
            mReservationInfoLayout.setVisibility(View.VISIBLE);
            mReservationTimeTV.setText(data.getBespeakTime());
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setText("提交安装结果");
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommitInstallResultActivity.start(InstallOrderDetailActivity.this, mOrderID);
                }
            });
            mStatusTip.setText("待提交安装结果");
            mSubStatusTip.setText("请上门安装后提交安装结果");

        } else if (status == 4) {
            mReservationInfoLayout.setVisibility(View.VISIBLE);
            mReservationTimeTV.setText(data.getBespeakTime());
            btn_submit.setVisibility(View.GONE);
            mStatusTip.setText("平台审核中");
            mSubStatusTip.setText("平台正在审核您的安装结果");
        }


    }


    /**
     * Lets the user pick a day starting from today, then asks for confirmation before posting a
     * reservation. The picked day is shown as yyyy-MM-dd and sent as yyyy-MM-dd 00:00:00.
     */
    public void showTimePicker() {
        CalendarPicker picker = new CalendarPicker(this);
        picker.setRangeDateOnFuture(3);
        // Preselects today, taken from the current clock.
        picker.setSelectedDate(System.currentTimeMillis());
        picker.setOnSingleDatePickListener(new OnSingleDatePickListener() {
            @Override
            public void onSingleDatePicked(final Date date) {
                final SimpleDateFormat showFormat = new SimpleDateFormat("yyyy-MM-dd");//注意月份是MM
                // Formatted for the dialog before the time fields are cleared; only the date part
                // is printed, so that order does not change the text.
                String s = showFormat.format(date);
                // Clears the time of day on the picker's Date in place, so the committed string
                // ends in 00:00:00 local time.
                date.setHours(0);
                date.setMinutes(0);
                date.setSeconds(0);
                final String formatcommit = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);//注意月份是MM
                new TipDialog(InstallOrderDetailActivity.this).show("提示", "确定跟客户预约 " + s + " 上门安装么?", new TipDialog.OnActionListener() {
                    @Override
                    public void onConfirm() {
                        // Only a confirmed dialog posts; cancelling leaves the order untouched.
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
     * The order is reloaded only when the success dialog is confirmed; cancelling it keeps the old
     * status and button until the next resume.
     */
    @Override
    public void onReservation(CommonResultBean commonResultBean) {
        new TipDialog(this).show("提示", "提交预约成功，请按时给客户上门安装", new TipDialog.OnActionListener() {
            @Override
            public void onConfirm() {
                mPresenter.getInstallOrderDetail(mOrderID);
            }

            @Override
            public void onCancle() {

            }
        });
    }

    /**
     * Shows the success text through the error-tip channel, then reloads at once so the button
     * matches the new server status.
     */
    @Override
    public void onDoorToDoorResult(CommonResultBean commonResultBean) {
        showErrTip("确认上门成功");
        mPresenter.getInstallOrderDetail(mOrderID);
    }

    /**
     * Callers pass the order ID, which onCreate reads back from the same "ID" key.
     */
    public static void start(Context context, String ID) {
        Intent intent = new Intent(context, InstallOrderDetailActivity.class);
        intent.putExtra("ID", ID);
        context.startActivity(intent);
    }


}
