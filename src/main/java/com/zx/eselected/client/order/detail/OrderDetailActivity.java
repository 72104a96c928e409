/*
 * Shows one customization order and lets the user take the next step that its status allows.
 * onCreate reads the order ids from the launch intent, binds every view and creates the presenter.
 * onResume asks the presenter for the detail each time the screen comes to the front.
 * onGetOrderDetail, one of the IOrderDetailView callbacks, picks a branch by order status to set
 * the titles, amount rows, bottom bar actions and the measure and design sections, then fills the
 * fields shared by all statuses. The action callbacks (sign, receipt, acceptance, cancel) show a
 * tip and request the detail again, so the screen re-renders for the new status.
 */
package com.zx.eselected.client.order.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.TipDialog;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.contract.sign.SignContractActivity;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.order.OrderStatus;
import com.zx.eselected.client.order.detail.payexplain.EarnestPayExplainActivity;
import com.zx.eselected.client.order.evaluate.OrderEvaluateActivity;
import com.zx.eselected.client.pay.PayActivity;
import com.zx.eselected.client.pay.ValuationDetailsActivity;
import com.zx.eselected.client.view.AllShowGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements IOrderDetailView {
    /**
     * Passed to EarnestPayExplainActivity.startForResult by the deposit button; onActivityResult
     * matches this code before it starts the deposit payment.
     */
    private static final int REQUEST_CODE_EARNEST_PAY_EXPLAIN = 11;
    private TextView mStatusTV = null;
    private TextView mStatusSubTV = null;
    private TextView tv_user_name =null;
    private TextView tv_phone_number= null;
    private TextView tv_user_address= null;
    /**
     * Created in onCreate once the views are bound, used for every load and order action, and
     * released in onDestroy.
     */
    private OrderDetailPresenter mPresenter = null;
    /**
     * Starts as "" and is replaced in onCreate by the "orderID" extra, which Intent.getStringExtra
     * returns as null when the extra was not put.
     */
    private String mOrderID = "";
    private LinearLayout mContractAmountLayout =  null;
    private LinearLayout mDepositLayout =  null;
    private LinearLayout mFinalAmountLayout =  null;
    private TextView mContractAmountTV = null;
    private TextView mDepositTV = null;
    private TextView mFinalAmountTV = null;
    private LinearLayout mProductContainer = null;
    private CircleImageView mDesingerImg = null;
    private TextView mDesingerName = null;
    private CircleImageView mFactoryImg = null;
    private TextView mFactoryName = null;
    private TextView mCurPayAmountTV = null;
    private TextView mBottomConfirmBtn = null;
    private TextView mBottomCancleBtn = null;
    /**
     * Holds the DataBean from the latest onGetOrderDetail; stays null until the first load
     * arrives, and onActivityResult then skips the deposit payment.
     */
    private OrderDetailBean.DataBean mOrderDetail = null;
    private LinearLayout mMeasureInfoLayout = null;
    private TextView mMeasureNameTV = null;
    private TextView mMeasureReservationTimeTV = null;
    private TextView mMeasureConfirmTimeTV = null;
    private TextView mMeasureStatusTV = null;
    private LinearLayout mPayAmountLayout = null;
    private RelativeLayout mBottomLayout = null;
    private TextView mOrderTimeTV = null ;
    private TextView mOrderIDTV = null;
    private LinearLayout mDesigResultInfoLayout = null;
    private LinearLayout mDesignResultItems = null;

    private Button btn_refund;
    /**
     * Set only when the screen is opened through the three-argument start; otherwise it is null
     * and is handed to ValuationDetailsActivity as is.
     */
    private String  customizationOrderId;


    /**
     * Only binds views and wires the refund button; no data is requested here, because onResume
     * runs right after onCreate and does the loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        initTitleBack();
        // These extra keys must match the ones written by the two static start methods.
        mOrderID = getIntent().getStringExtra("orderID");
        customizationOrderId = getIntent().getStringExtra("customizationOrderId");


        mDesigResultInfoLayout = findViewById(R.id.designer_result_info_layout);
        mDesignResultItems = findViewById(R.id.design_result_items);
        mPayAmountLayout = findViewById(R.id.pay_amount_layout);
        mBottomLayout = findViewById(R.id.ry_bottom_view);
        mOrderTimeTV = findViewById(R.id.tv_order_time);
        mOrderIDTV = findViewById(R.id.tv_order_number);
         tv_user_name =findViewById(R.id.tv_user_name);
         tv_phone_number= findViewById(R.id.tv_phone_number);
         tv_user_address= findViewById(R.id.tv_user_address);
        mMeasureInfoLayout = findViewById(R.id.measure_info_layout);
        mMeasureNameTV = findViewById(R.id.measure_name);
        mMeasureReservationTimeTV= findViewById(R.id.measure_reservation_time);
        mMeasureConfirmTimeTV= findViewById(R.id.measure_complete_time);
        mCurPayAmountTV = findViewById(R.id.current_pay_amount);
        mMeasureStatusTV = findViewById(R.id.measure_status);

        mBottomConfirmBtn = findViewById(R.id.btn_pay_now);
        mBottomCancleBtn = findViewById(R.id.btn_cancel_payment);
        mContractAmountLayout  = findViewById(R.id.contract_amount_layout);
        mDepositLayout  = findViewById(R.id.estimate_layout);
        mFinalAmountLayout  = findViewById(R.id.final_payment_layout);

        mContractAmountTV = findViewById(R.id.tv_total_amount);
        mDepositTV = findViewById(R.id.tv_deposit);
        mFinalAmountTV = findViewById(R.id.tv_tail_payment);
        mStatusTV = findViewById(R.id.status_title);
        mStatusSubTV = findViewById(R.id.status_sub_title);
        mDesingerImg = findViewById(R.id.designer_img);
        mDesingerName = findViewById(R.id.designer_name);
        mFactoryImg = findViewById(R.id.factory_img);
        mFactoryName = findViewById(R.id.factory_name);

        mProductContainer = findViewById(R.id.product_container);
        // Built only after all view fields are bound, since the view callbacks it is given write
        // straight into those fields.
        mPresenter = new OrderDetailPresenter(this, this);

        btn_refund =  findViewById(R.id.btn_refund);
        // The refund button is enabled on every status; it is not touched by the status branches
        // in onGetOrderDetail.
        btn_refund.setEnabled(true);

        // Opens ValuationDetailsActivity with customizationOrderId and a fixed "number" extra of
        // 3.
        btn_refund.setOnClickListener(v->{
            Intent intent1 = new Intent(OrderDetailActivity.this, ValuationDetailsActivity.class);
            intent1.putExtra("customizationOrderId", customizationOrderId);
            intent1.putExtra("number", 3);
            startActivity(intent1);
        });

    }
    /**
     * Formats an amount with two decimals rounded half up, e.g. 12.345 gives "12.35" and 7 gives
     * "7.00"; a null amount or any exception while scaling gives "0.00".
     */
    private static String fmtMoney(BigDecimal money) {
      if (money == null) {
          return "0.00";
      }

        try {
            return money.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
        }
        return "0.00";
    }

    /**
     * Used for the designer and factory avatars, the design result images and for a product image
     * after it is tapped, so all of these fall back to the app logo on an empty URL or a failed
     * load.
     */
    private void loadImg(ImageView target, String url) {
        //圆形裁剪，地址为空时显示默认图
        Glide.with(target.getContext())
                .load(StringUtils.isEmpty(url) ? R.mipmap.logo_v2 : url)
                .placeholder(R.mipmap.logo_v2)
                .error(R.mipmap.logo_v2)
                .circleCrop()
                .into(target);
    }

    /**
     * The status branches only touch views whose state changes with status, and each branch sets
     * visibility explicitly because the same views are reused on every reload; a status matching
     * no branch leaves these views as the previous render or the layout left them. The code after
     * the branches runs for every status.
     */
    @Override
    public void onGetOrderDetail(OrderDetailBean bean) {
        OrderDetailBean.DataBean data = bean.getData();
        mOrderDetail = data;
        // The only status that shows the cancel button and the current pay amount together with
        // the deposit button.
        if (data.getStatus() == OrderStatus.WAIT_PAY_DEPOSIT) {
            mStatusTV.setText("待支付订金");
            mStatusSubTV.setText("请您尽快支付定金，开启愉快的定制之旅");
            mContractAmountLayout.setVisibility(View.VISIBLE);
            mDepositLayout.setVisibility(View.VISIBLE);
            mFinalAmountLayout.setVisibility(View.VISIBLE);

            // 底部按键(支付/取消)
            mBottomLayout.setVisibility(View.VISIBLE);
            mPayAmountLayout.setVisibility(View.VISIBLE);
            mBottomCancleBtn.setVisibility(View.VISIBLE);
            mBottomCancleBtn.setText("取消订单");
            mBottomCancleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TipDialog(OrderDetailActivity.this).show("提示","确定取消订单？", new TipDialog.OnActionListener() {
                        @Override
                        public void onConfirm() {
                            // The cancel request is sent only after the dialog is confirmed;
                            // onCancelOrderResult then reloads the detail.
                            mPresenter.cancleOrder(mOrderID);
                        }

                        @Override
                        public void onCancle() {

                        }
                    });
                }
            });

            mBottomConfirmBtn.setVisibility(View.VISIBLE);
            mBottomConfirmBtn.setText("支付定金");
            mBottomConfirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Payment is not started here: the explain screen is shown first, and
                    // onActivityResult starts PayActivity only if it returns RESULT_OK.
                    EarnestPayExplainActivity.startForResult(OrderDetailActivity.this, REQUEST_CODE_EARNEST_PAY_EXPLAIN);
                }
            });
            // The amount to pay now is the earnest money; fmtMoney shows "0.00" when it is null.
            mCurPayAmountTV.setText(fmtMoney(data.getEarnestMoney()));

            mMeasureInfoLayout.setVisibility(View.GONE);
            mDesigResultInfoLayout.setVisibility(View.GONE);

        } else if (data.getStatus() == OrderStatus.MEASURING) {
            // 量尺中
            mStatusTV.setText("量尺进行中");
            mStatusSubTV.setText("请等待量尺师傅测量完成，进行下一步设计");

            // Measuring and designing show the same layout: all amount rows and the measure
            // section, with no bottom bar and no design section.
            mContractAmountLayout.setVisibility(View.VISIBLE);
            mDepositLayout.setVisibility(View.VISIBLE);
            mFinalAmountLayout.setVisibility(View.VISIBLE);
            // 底部按键(支付/取消)
            mBottomLayout.setVisibility(View.GONE);
            mPayAmountLayout.setVisibility(View.GONE);
            mBottomConfirmBtn.setVisibility(View.GONE);
            mBottomCancleBtn  .setVisibility(View.GONE);

            //量尺结果
            mMeasureInfoLayout.setVisibility(View.VISIBLE);
            showMeasureInfo(data);
            //设计结果
            mDesigResultInfoLayout.setVisibility(View.GONE);

        } else if (data.getStatus() == OrderStatus.DESIGNING) {

            mStatusTV.setText("设计中");
            mStatusSubTV.setText("请等待设计师设计完成，进行确认");

            mContractAmountLayout.setVisibility(View.VISIBLE);
            mDepositLayout.setVisibility(View.VISIBLE);
            mFinalAmountLayout.setVisibility(View.VISIBLE);
            // 底部按键(支付/取消)
            mBottomLayout.setVisibility(View.GONE);
            mPayAmountLayout.setVisibility(View.GONE);
            mBottomConfirmBtn.setVisibility(View.GONE);
            mBottomCancleBtn  .setVisibility(View.GONE);

            //量尺结果
            mMeasureInfoLayout.setVisibility(View.VISIBLE);
            showMeasureInfo(data);
            //设计结果
            mDesigResultInfoLayout.setVisibility(View.GONE);

        } else if (data.getStatus() == OrderStatus.DESIGN_AUDIT) {
            mStatusTV.setText("支付成功！");
            mStatusSubTV.setText("您的定制正在经历严格三审，确保零误差交付");

            // Design audit and cancelled are the two branches that hide the contract amount row.
            mContractAmountLayout.setVisibility(View.GONE);
            mDepositLayout.setVisibility(View.VISIBLE);
            mFinalAmountLayout.setVisibility(View.VISIBLE);
            // 底部按键(支付/取消)
            mBottomLayout.setVisibility(View.GONE);
            mPayAmountLayout.setVisibility(View.GONE);
            mBottomConfirmBtn.setVisibility(View.GONE);
            mBottomCancleBtn  .setVisibility(View.GONE);

            //量尺结果
            mMeasureInfoLayout.setVisibility(View.VISIBLE);
            showMeasureInfo(data);
            mDesigResultInfoLayout.setVisibility(View.VISIBLE);
            showDesignInfo(data);

        } else if (data.getStatus() == OrderStatus.DESIGN_CONFIRM) {
            mStatusTV.setText("待签订合同");
            mStatusSubTV.setText("请仔细阅读合同内容，确认无误后再签订");

            mContractAmountLayout.setVisibility(View.VISIBLE);
            mDepositLayout.setVisibility(View.VISIBLE);
            mFinalAmountLayout.setVisibility(View.VISIBLE);
            // 底部按键(支付/取消)
            mBottomLayout.setVisibility(View.VISIBLE);
            mPayAmountLayout.setVisibility(View.GONE);
            mBottomCancleBtn.setVisibility(View.GONE);
            mBottomConfirmBtn.setVisibility(View.VISIBLE);
            mBottomConfirmBtn.setText("签订合同");
            mBottomConfirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Signing happens on another screen; when the user comes back, onResume
                    // reloads the detail so the new status shows.
                    SignContractActivity.start(OrderDetailActivity.this, mOrderID);
                }
            });

            //量尺结果
            mMeasureInfoLayout.setVisibility(View.VISIBLE);
            showMeasureInfo(data);
            mDesigResultInfoLayout.setVisibility(View.VISIBLE);
            showDesignInfo(data);

        } else if (data.getStatus() == OrderStatus.WAIT_PAY_FINAL) {

            mStatusTV.setText("待支付货款");
            mStatusSubTV.setText("请尽快支付货款哦");

            mContractAmountLayout.setVisibility(View.VISIBLE);
            mDepositLayout.setVisibility(View.VISIBLE);
            mFinalAmountLayout.setVisibility(View.VISIBLE);
            // 底部按键(支付/取消)
            mBottomLayout.setVisibility(View.VISIBLE);
            mPayAmountLayout.setVisibility(View.VISIBLE);
            mBottomCancleBtn.setVisibility(View.GONE);
            mBottomConfirmBtn.setVisibility(View.VISIBLE);
            mBottomConfirmBtn.setText("支付货款");
            // The amount to pay falls back from the final payment to the goods amount and then to
            // zero, e.g. final null and goods 5000 gives "5000.00" and a payment of 5000.0.
            BigDecimal amount = data.getFinalPaymentAmount();
            if (amount == null) {
                amount = data.getGoodsAmount();
            }

            if (amount == null) {
                amount = BigDecimal.ZERO;
            }

            mCurPayAmountTV.setText(fmtMoney(amount));
            // The lambda below needs an effectively final copy, since amount is reassigned further
            // down.
            final BigDecimal finalAmount  = amount;
            // Inside a lambda, this is the activity itself, so it can be passed directly as the
            // Context; the pay type argument is 2 here and 1 in the deposit path of
            // onActivityResult.
            mBottomConfirmBtn.setOnClickListener((v)-> {
                PayActivity.start(this, mOrderID , 2, finalAmount.doubleValue());});

            // fmtMoney turns a null amount into "0.00", so this text matches the one set above
            // even without the zero fallback.
            amount = data.getFinalPaymentAmount() != null ? data.getFinalPaymentAmount() : data.getGoodsAmount();
            mCurPayAmountTV.setText(fmtMoney(amount));

            //量尺结果
            mMeasureInfoLayout.setVisibility(View.VISIBLE);
            showMeasureInfo(data);
            mDesigResultInfoLayout.setVisibility(View.VISIBLE);
            showDesignInfo(data);

        } else if (data.getStatus() == OrderStatus.PRODUCING) {
            // Uses the same texts as the design audit branch but keeps the contract amount row
            // visible.
            mStatusTV.setText("支付成功！");
            mStatusSubTV.setText("您的定制正在经历严格三审，确保零误差交付");

            mContractAmountLayout.setVisibility(View.VISIBLE);
            mDepositLayout.setVisibility(View.VISIBLE);
            mFinalAmountLayout.setVisibility(View.VISIBLE);
            // 底部按键(支付/取消)
            mBottomLayout.setVisibility(View.GONE);
            mPayAmountLayout.setVisibility(View.GONE);
            mBottomConfirmBtn.setVisibility(View.GONE);
            mBottomCancleBtn  .setVisibility(View.GONE);

            //量尺结果
            mMeasureInfoLayout.setVisibility(View.VISIBLE);
            showMeasureInfo(data);
            mDesigResultInfoLayout.setVisibility(View.VISIBLE);
            showDesignInfo(data);

        } else if (data.getStatus() == OrderStatus.TRANSFORMING) {
            mStatusTV.setText("物流运输中");
            mStatusSubTV.setText("您的宝贝正在快马加鞭奔向你~");

            mContractAmountLayout.setVisibility(View.VISIBLE);
            mDepositLayout.setVisibility(View.VISIBLE);
            mFinalAmountLayout.setVisibility(View.VISIBLE);
            // 底部按键(支付/取消)
            mBottomLayout.setVisibility(View.VISIBLE);
            mPayAmountLayout.setVisibility(View.GONE);
            mBottomCancleBtn.setVisibility(View.GONE);
            mBottomConfirmBtn.setVisibility(View.VISIBLE);
            mBottomConfirmBtn.setText("确认收货");
            // Receipt is confirmed only after the dialog's confirm; onConfromReceiptResult then
            // reloads, which moves the screen to the next status.
            mBottomConfirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TipDialog(OrderDetailActivity.this).show("提示","是否确认收货? 确认收货后平台会安排安装师傅及验收师傅为您上门安装验收", new TipDialog.OnActionListener() {
                        @Override
                        public void onConfirm() {
                            mPresenter.confirmReceipt(mOrderID);
                        }

                        @Override
                        public void onCancle() {

                        }
                    });
                }
            });

            //量尺结果
            mMeasureInfoLayout.setVisibility(View.VISIBLE);
            showMeasureInfo(data);
            mDesigResultInfoLayout.setVisibility(View.VISIBLE);
            showDesignInfo(data);

        } else if (data.getStatus() == OrderStatus.INSTALLING) {
            mStatusTV.setText("安装中");
            mStatusSubTV.setText("安装师会尽快为您上门安装");

            // During installation the amount rows and both result sections are shown and the
            // bottom bar is hidden.
            mContractAmountLayout.setVisibility(View.VISIBLE);
            mDepositLayout.setVisibility(View.VISIBLE);
            mFinalAmountLayout.setVisibility(View.VISIBLE);
            // 底部按键(支付/取消)
            mBottomLayout.setVisibility(View.GONE);
            mPayAmountLayout.setVisibility(View.GONE);
            mBottomCancleBtn.setVisibility(View.GONE);

            //量尺结果
            mMeasureInfoLayout.setVisibility(View.VISIBLE);
            showMeasureInfo(data);
            mDesigResultInfoLayout.setVisibility(View.VISIBLE);
            showDesignInfo(data);

        } else if (data.getStatus() == OrderStatus.ACCEPTANCE) {
            // These default texts stay only when subStatus is none of 0 to 4; for example a
            // subStatus of 5 keeps "安装中" and leaves the bottom bar as it was.
            mStatusTV.setText("安装中");
            mStatusSubTV.setText("安装师会尽快为您上门安装");
            if (data.getSubStatus() == 0) {
                mStatusTV.setText("验收中");
                mStatusSubTV.setText("待分配验收师傅");
                mBottomLayout.setVisibility(View.GONE);
            } else if (data.getSubStatus() == 1) {
                mStatusTV.setText("验收中");
                mStatusSubTV.setText("待预约上门时间");
                mBottomLayout.setVisibility(View.GONE);
            } else if (data.getSubStatus() == 2) {
                mStatusTV.setText("验收中");
                mStatusSubTV.setText("待上门验收");
                mBottomLayout.setVisibility(View.GONE);
            } else if (data.getSubStatus() == 3) {
                mStatusTV.setText("验收中");
                mStatusSubTV.setText("验收中");
                mBottomLayout.setVisibility(View.GONE);
            } else if (data.getSubStatus() == 4) {
                mStatusTV.setText("验收中");
                mStatusSubTV.setText("请确认验收结果");
                // Sub-status 4 is the only acceptance step with a visible bottom bar, and its
                // button confirms the acceptance result.
                mBottomLayout.setVisibility(View.VISIBLE);
                mPayAmountLayout.setVisibility(View.GONE);
                mBottomCancleBtn.setVisibility(View.GONE);
                mBottomConfirmBtn.setVisibility(View.VISIBLE);
                mBottomConfirmBtn.setText("确认验收");
                mBottomConfirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new TipDialog(OrderDetailActivity.this).show("提示","是否确认验收，请仔细确认验收师傅的验收结果", new TipDialog.OnActionListener() {
                            @Override
                            public void onConfirm() {
                                // onConfromAcceptanceResult handles the answer and reloads the
                                // detail.
                                mPresenter.confirmAcceptance(mOrderID);
                            }

                            @Override
                            public void onCancle() {

                            }
                        });
                    }
                });
            }

            // The amount rows and both sections are shown for every acceptance sub-status, after
            // the sub-status branch has set texts and the bottom bar.
            mContractAmountLayout.setVisibility(View.VISIBLE);
            mDepositLayout.setVisibility(View.VISIBLE);
            mFinalAmountLayout.setVisibility(View.VISIBLE);


            //量尺结果
            mMeasureInfoLayout.setVisibility(View.VISIBLE);
            showMeasureInfo(data);
            mDesigResultInfoLayout.setVisibility(View.VISIBLE);
            showDesignInfo(data);

        } else if (data.getStatus() == OrderStatus.WAIT_EVALUATE) {
            mStatusTV.setText("待评价");
            mStatusSubTV.setText("您的评价会帮我们更好的服务哦");

            mContractAmountLayout.setVisibility(View.VISIBLE);
            mDepositLayout.setVisibility(View.VISIBLE);
            mFinalAmountLayout.setVisibility(View.VISIBLE);
            // 底部按键(支付/取消)
            mBottomLayout.setVisibility(View.VISIBLE);
            mPayAmountLayout.setVisibility(View.GONE);
            mBottomCancleBtn.setVisibility(View.GONE);
            mBottomConfirmBtn.setVisibility(View.VISIBLE);
            mBottomConfirmBtn.setText("去评价");
            mBottomConfirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The evaluation runs on its own screen; onResume reloads the detail when the
                    // user returns.
                    OrderEvaluateActivity.start(OrderDetailActivity.this, mOrderID);
                }
            });

            //量尺结果
            mMeasureInfoLayout.setVisibility(View.VISIBLE);
            showMeasureInfo(data);
            mDesigResultInfoLayout.setVisibility(View.VISIBLE);
            showDesignInfo(data);

        } else if (data.getStatus() == OrderStatus.COMPLETE) {
            // A completed order shows everything read-only, with no bottom bar.
            mStatusTV.setText("已完成");
            mStatusSubTV.setText("订单已完成，感谢您的信任");

            mContractAmountLayout.setVisibility(View.VISIBLE);
            mDepositLayout.setVisibility(View.VISIBLE);
            mFinalAmountLayout.setVisibility(View.VISIBLE);
            // 底部按键(支付/取消)
            mBottomLayout.setVisibility(View.GONE);
            mPayAmountLayout.setVisibility(View.GONE);
            mBottomCancleBtn.setVisibility(View.GONE);
            mBottomConfirmBtn.setVisibility(View.GONE);

            //量尺结果
            mMeasureInfoLayout.setVisibility(View.VISIBLE);
            showMeasureInfo(data);
            mDesigResultInfoLayout.setVisibility(View.VISIBLE);
            showDesignInfo(data);

        } else if (data.getStatus() == OrderStatus.CANCLED) {
            mStatusTV.setText("已取消");
            mStatusSubTV.setText("此订单已取消");

            // A cancelled order keeps only the deposit row and hides both result sections.
            mContractAmountLayout.setVisibility(View.GONE);
            mDepositLayout.setVisibility(View.VISIBLE);
            mFinalAmountLayout.setVisibility(View.GONE);
            // 底部按键(支付/取消)
            mBottomLayout.setVisibility(View.GONE);
            mPayAmountLayout.setVisibility(View.GONE);
            mBottomCancleBtn.setVisibility(View.GONE);
            mBottomConfirmBtn.setVisibility(View.GONE);

            mMeasureInfoLayout.setVisibility(View.GONE);
            mDesigResultInfoLayout.setVisibility(View.GONE);
        }

        // Runs for every status; when the earnest money is null the deposit text is not set and
        // keeps its earlier value, otherwise 200 becomes "￥200.00".
        if (data.getEarnestMoney() != null && !StringUtils.isEmpty("" + data.getEarnestMoney())) {
            mDepositTV.setText("￥" + fmtMoney(data.getEarnestMoney()));
        }


        // A null order amount shows the "confirm after design" placeholder; otherwise, for
        // example, 12345.6 becomes "￥12345.60".
        if (data.getOrderAmount() == null || StringUtils.isEmpty("" + data.getOrderAmount())) {
            mContractAmountTV.setText("设计完成后确认");
        } else {
            mContractAmountTV.setText(data.getOrderAmount() == null ? "设计完成后确认" : "￥" + fmtMoney(data.getOrderAmount()));
        }

        // The final payment row uses the same rule: null shows the placeholder, a value shows "￥"
        // and two decimals.
        if (data.getFinalPaymentAmount() == null || StringUtils.isEmpty("" + data.getFinalPaymentAmount())) {
            mFinalAmountTV.setText("设计完成后确认");
        } else {
            mFinalAmountTV.setText(data.getFinalPaymentAmount() == null ? "设计完成后确认" : "￥" +  fmtMoney(data.getFinalPaymentAmount()));
        }

         // The receiver name, phone and full address come from the order's address info on every
         // load.
         tv_user_name.setText(data.getAddressInfo().getName());
         tv_phone_number.setText( data.getAddressInfo().getPhone());
         tv_user_address.setText(data.getAddressInfo().getFullAddress());

        // The container is cleared first because the detail is reloaded on each resume and after
        // each action, and rows would pile up otherwise.
        mProductContainer.removeAllViews();
        List<OrderDetailBean.DataBean.ProductListBean> productlist = data.getProductList();
        // A null or empty product list leaves the container empty.
        if (productlist == null || productlist.size() == 0) {
        } else {
            for (int i = 0; i< productlist.size(); ++i) {
                final OrderDetailBean.DataBean.ProductListBean productListBean = productlist.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.order_detail_product_item, null);
                final ImageView img = view.findViewById(R.id.product_img);
                TextView name = view.findViewById(R.id.name);
                TextView sku = view.findViewById(R.id.sku);
                TextView price = view.findViewById(R.id.price);
                // Each product image is center cropped first and then passed through the project's
                // rounded-corner transformation built with 20, 0 and all corners, fading in over
                // 400 ms.
                RoundedCornersTransformation rr = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL);

                MultiTransformation<Bitmap> multi = new MultiTransformation<>(new CenterCrop(), rr);
                Glide.with(OrderDetailActivity.this).load(productListBean.getProductSpecImg())
                        .transition(DrawableTransitionOptions.withCrossFade(400))
                        .apply(RequestOptions.bitmapTransform(multi))
                        .into(img);

                name.setText(productListBean.getProductName());
                // Java string concatenation prints a null field as "null"; e.g. spec "白色" and desc
                // "2门" give "【白色】2门".
                sku.setText("【" + productListBean.productSpecName + "】" + productListBean.productSkuInfoDesc);
                // Product prices are shown with two decimals but, unlike the amount rows, without
                // the "￥" sign.
                price.setText(fmtMoney(productListBean.getProductPrice()));

                // Tapping a product image loads it again through loadImg, which replaces the
                // rounded crop with a circular crop and the logo fallback.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadImg(img, productListBean.getProductSpecImg());
                    }
                });

                mProductContainer.addView(view);
            }
        }

        // Both avatars go through loadImg, so an empty avatar URL shows the logo.
        OrderDetailBean.DataBean.DesignerInfoBean designerInfoBean = data.getDesignerInfo();
        loadImg(mDesingerImg, designerInfoBean.getAvatar());
        mDesingerName.setText(designerInfoBean.getNickname());

        OrderDetailBean.DataBean.FactoryInfoBean factoryInfoBean = data.getFactoryInfo();
        loadImg(mFactoryImg, factoryInfoBean.getAvatar());

        mFactoryName.setText(factoryInfoBean.getNickname());

        // The order id and creation time are shown as received, without formatting.
        mOrderIDTV.setText(data.getId());
        mOrderTimeTV.setText(data.getCreateTime());
    }

    /**
     * Android delivers this result before onResume, so mOrderDetail still holds the detail from
     * the previous load when the deposit payment starts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_EARNEST_PAY_EXPLAIN && resultCode == Activity.RESULT_OK) {
            // 支付定金
            if (mOrderDetail != null && mOrderDetail.getEarnestMoney() != null) {
                // Pay type 1 with the earnest money of the last loaded order; if the order or its
                // earnest money is missing nothing is started.
                PayActivity.start(this, mOrderID, 1, mOrderDetail.getEarnestMoney().doubleValue());
            }
        }
    }

    /**
     * Each action callback shows a message and reloads the detail, so the status branch of
     * onGetOrderDetail runs again for the changed order.
     */
    @Override
    public void onSignContractResult(CommonResultBean bean) {
        showErrTip("合同签订成功");
        mPresenter.getDetail(mOrderID);
    }

    @Override
    public void onConfromReceiptResult(CommonResultBean bean) {
        showErrTip("确认收货成功");
        mPresenter.getDetail(mOrderID);
    }

    @Override
    public void onConfromAcceptanceResult(CommonResultBean bean) {
        showErrTip("确认验收成功");
        mPresenter.getDetail(mOrderID);
    }

    /**
     * Reached after the cancel dialog is confirmed; the reload renders the cancelled layout.
     */
    @Override
    public void onCancelOrderResult(CommonResultBean bean) {
        showErrTip("订单取消成功");
        mPresenter.getDetail(mOrderID);
    }

    /**
     * Fills the measure section; with no measure record only the status and name are set, and the
     * reservation and completion times keep their earlier text.
     */
    private void showMeasureInfo(OrderDetailBean.DataBean orderDetail) {
        OrderDetailBean.DataBean.OrderMeasureBean measure = orderDetail.getOrderMeasure();
        if (measure != null) {

            mMeasureNameTV.setText(measure.getMeasurerInfo().getNickname());
            // An empty bespeak time shows "未预约" and an empty submit time shows "未完成".
            mMeasureReservationTimeTV.setText(StringUtils.isEmpty(measure.getBespeakTime()) ? "未预约" : measure.getBespeakTime());
            mMeasureConfirmTimeTV.setText(StringUtils.isEmpty(measure.getSubmitTime()) ? "未完成" : measure.getSubmitTime());

            // Status 1, 2 and 3 map to their own texts; any other value, such as 0 or 4, shows
            // "量尺已完成".
            long mStatus = measure.getStatus();
            if (mStatus == 1) {
                mMeasureStatusTV.setText("待预约上门时间");
            } else if (mStatus == 2) {
                mMeasureStatusTV.setText("待上门量尺");
            } else if (mStatus == 3) {
                mMeasureStatusTV.setText("量尺结果审核中");
            } else {
                mMeasureStatusTV.setText("量尺已完成");
            }

        } else {
            mMeasureStatusTV.setText("正在为您分配量尺师傅");
            mMeasureNameTV.setText("分配中...");
        }
    }


    /**
     * Rebuilds one row per design result; the rows are cleared first for the same reload reason as
     * the product list.
     */
    private void showDesignInfo(OrderDetailBean.DataBean orderDetail) {

        //设计结果
        mDesignResultItems.removeAllViews();
        List<OrderDetailBean.DataBean.OrderDesignBean.ResultListBean> results = orderDetail.getOrderDesign().getResultList();
        if (results != null && results.size() != 0) {



            for (int i = 0 ; i < results.size(); i++) {
                final OrderDetailBean.DataBean.OrderDesignBean.ResultListBean resultListBean = results.get(i);
                OrderDetailBean.DataBean.OrderDesignBean.ResultListBean.OrderProductInfoBeanX productInfoBeanX = resultListBean.getOrderProductInfo();

                View view = LayoutInflater.from(this).inflate(R.layout.order_detail_design_result_item, null);
                ImageView productImg = view.findViewById(R.id.product_img);
                TextView name = view.findViewById(R.id.name);
                TextView sku = view.findViewById(R.id.sku);
                TextView size = view.findViewById(R.id.size);
                RoundedCornersTransformation rr = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL);

                MultiTransformation<Bitmap> multi = new MultiTransformation<>(new CenterCrop(), rr);
                // The design image goes through loadImg, so it is circle cropped and falls back to
                // the logo.
                loadImg(productImg, productInfoBeanX.getProductSpecImg());
                name.setText(productInfoBeanX.getProductName());
                sku.setText(productInfoBeanX.getProductSpecTextDesc());


                // This replaces the text set just above, so the row shows "【spec name】sku desc".
                sku.setText("【"+productInfoBeanX.getProductSpecName() + "】" + productInfoBeanX.getProductSkuInfoDesc());
                // The design area is formatted like money, e.g. 3.456 shows "3.46m²".
                size.setText(""+ fmtMoney(resultListBean.getDesignArea()) +"m²");

                AllShowGridView measureResultGrid = view.findViewById(R.id.measure_result_grid);
                DesignResultGridAdapter designResultGridAdapter = new DesignResultGridAdapter(this);
                designResultGridAdapter.setOnItemOptListener(new DesignResultGridAdapter.OnItemOptListener() {
                    @Override
                    public void onClick(OrderDetailBean.DataBean.OrderDesignBean.WholeBean.DesignDrawingBean data) {
                    }
                });
                // Each row gets its own adapter; setData then notifyDataSetChanged makes the grid
                // draw that row's drawings.
                measureResultGrid.setAdapter(designResultGridAdapter);
                designResultGridAdapter.setData(resultListBean.getDesignDrawing());
                designResultGridAdapter.notifyDataSetChanged();

                mDesignResultItems.addView(view);
            }
        }
    }


    /**
     * Runs on first start and whenever the user returns from the pay, sign, evaluate or refund
     * screens, so the status shown reflects changes made there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getDetail(mOrderID);
    }

    /**
     * Opens the screen with only the order id; customizationOrderId stays null.
     */
    public static void start(Context context, String orderID) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderID", orderID);
        context.startActivity(intent);
    }


    /**
     * Also passes customizationOrderId, which the refund button forwards.
     */
    public static void start(Context context, String orderID,String customizationOrderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderID", orderID);
        intent.putExtra("customizationOrderId", customizationOrderId);
        context.startActivity(intent);
    }


    /**
     * Releases the presenter after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
