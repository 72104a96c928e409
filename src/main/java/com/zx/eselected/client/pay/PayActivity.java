/*
 * Lets the user pay a deposit or a final payment for an order with Alipay or WeChat. start passes
 * in the order ID, the payment content and the amount. The confirm button asks PayPresenter for a
 * payment order, and the presenter's callback picks the SDK by which bean the server filled in.
 * Alipay runs on a worker thread and reports back through mHandler, which shows the outcome and
 * closes the screen on success. WeChat runs in its own app, so once mPrepayResult is set, onResume
 * asks the server for the status, and onPaymentResult shows it and closes the screen.
 */
package com.zx.eselected.client.pay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zx.eselected.R;
import com.zx.eselected.client.common.utils.JuLiangUtils;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.pay.alipay.AlipayOrderStrHelper;
import com.zx.eselected.client.pay.entity.MessageBean;
import com.zx.eselected.client.pay.entity.PayResult;
import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;
import com.zx.eselected.client.pay.entity.ReturnPaymentResultQueryBen;
import com.zx.eselected.client.pay.wechat.WechartUtils;
import com.zx.eselected.client.toools.ToastUtils;

import java.math.BigDecimal;
import java.util.Map;

public class PayActivity extends BaseActivity implements IPayView {

    /**
     * Style codes sent to the presenter with each payment request; the selector images show which
     * one is current.
     */
    private static final int PAY_WECHAT = 1;
    private static final int PAY_ALIPAY = 2;

    /**
     * Values of the content extra: 1 requests a deposit order, 2 requests a final-payment order,
     * and any other value makes the confirm button do nothing.
     */
    public static final int PAY_CONTENT_EARENST = 1; // 支付定金
    public static final int PAY_CONTENT_FINAL = 2; //支付尾款

    private TextView mTotalPayTV = null;
    private LinearLayout mAliPayLayout = null;
    private LinearLayout mWXPayLayout = null;
    private ImageView mAliSelctor = null;
    private ImageView mWXSelector = null;
    private TextView mConfirmBtn = null;
    /**
     * Starts as Alipay and is reset to it at the end of onCreate; only the two layout clicks
     * change it.
     */
    private int mCurPayStyle = PAY_ALIPAY;
    private int mProductID = 0;
    private String mOrderID;
    private String mOrderNum = "";
    /**
     * Shown rounded to two decimals, and cast to int for the purchase report.
     */
    private double mTotalPay = 0.00;
    private int mPayContent  = 0;
    private PayPresenter mPresenter = null;
    /**
     * Stays null until the server returns a deposit or final-payment order; onResume does nothing
     * while it is null.
     */
    private ReturnOrderPaymentBen mPrepayResult = null;
    private String mPaymentId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content
        // is set, so this has to stay ahead of setContentView.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        // Makes the window span the full width and height, whatever the layout or theme asks for.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // start puts no productID extra, so a launch through start leaves this at 0.
        mProductID = getIntent().getIntExtra("productID", 0);
        // Any click that reaches the root view without a child consuming it closes the screen.
        findViewById(R.id.root_view).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mOrderID = getIntent().getStringExtra("orderID");
        // start does not supply this extra either, and getStringExtra returns null when an extra
        // is missing.
        mOrderNum = getIntent().getStringExtra("orderNum");
        mTotalPay = getIntent().getDoubleExtra("totalPay", 0.00);
        // A missing content extra gives 0, which matches neither payment constant.
        mPayContent = getIntent().getIntExtra("content", 0);
        final View view = findViewById(R.id.pay_panel);
        // Looks up the platform's navigation bar height resource by name; an id of 0 means the
        // resource is absent, and only the 12dp padding is applied.
        int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int navBarHeight = 0;
        if (id > 0){
            navBarHeight = getResources().getDimensionPixelSize(id);
        }
        int originPaddingBottom = dp2px(12);
        // The bottom padding is the navigation bar height plus 12dp, which keeps the panel above
        // the navigation bar. For example, at density 2.625 a 126px bar plus 32px gives 158px.
        view.setPadding(view.getPaddingLeft(),view.getPaddingTop(),view.getPaddingRight(),navBarHeight + originPaddingBottom);

        mTotalPayTV = (TextView)findViewById(R.id.tv_amount);
        mAliPayLayout = (LinearLayout)findViewById(R.id.alipay_layout);
        mWXPayLayout = (LinearLayout)findViewById(R.id.wx_layout);
        mAliSelctor = (ImageView) findViewById(R.id.alipay_selector);
        mWXSelector = (ImageView) findViewById(R.id.wx_selector);
        // Shows exactly two decimals, rounded half-up. For example, 9.9 becomes "9.90". The
        // BigDecimal is built from the double's shortest decimal form, so 2.675 becomes "2.68".
        mTotalPayTV.setText(BigDecimal.valueOf(mTotalPay).setScale(2, BigDecimal.ROUND_HALF_UP).toString());

        mConfirmBtn = (TextView)findViewById(R.id.btn_submit);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The server picks the SDK from its response; mCurPayStyle only travels along with
                // the request.
                if(mPayContent == PAY_CONTENT_EARENST){
                    mPresenter.OrderCustomizationPayEarnestMoney(mOrderID, mCurPayStyle);
                }else if(mPayContent == PAY_CONTENT_FINAL){
                    mPresenter.OrderCustomizationPayFinalPayment(mOrderID, mCurPayStyle);
                }
            }
        });

        mAliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting the current style again returns early, so the selector images change
                // only when the style really changes.
                if (mCurPayStyle == PAY_ALIPAY) {
                    return;
                }
                mCurPayStyle = PAY_ALIPAY;
                mAliSelctor.setVisibility(View.VISIBLE);
                mWXSelector.setVisibility(View.GONE);
            }
        });
        mWXPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurPayStyle == PAY_WECHAT) {
                    return;
                }
                mCurPayStyle = PAY_WECHAT;
                mAliSelctor.setVisibility(View.GONE);
                mWXSelector.setVisibility(View.VISIBLE);
            }
        });
        // Clicks are dispatched only after onCreate returns, so the presenter exists before the
        // confirm button can use it.
        mPresenter = new PayPresenter(this, this);
        // Resets to Alipay and shows its selector, matching the field's initial value.
        mCurPayStyle = PAY_ALIPAY;
        mAliSelctor.setVisibility(View.VISIBLE);
        mWXSelector.setVisibility(View.GONE);
    }

    /**
     * Messages from the presenter are ignored on this screen.
     */
    @Override
    public void onGetMessage(MessageBean messageBean) {
    }

    @Override
    public void onPrepayResult(PrepayResult prepayResult) {
        // Only the WeChat style and a style value of 3 are handled here; with Alipay selected,
        // this callback does nothing.
        if (mCurPayStyle == PAY_WECHAT) {
            payByWX(prepayResult.appId, prepayResult.partnerId, prepayResult.prepayId, prepayResult.packageValue, prepayResult.nonceStr, prepayResult.timeStamp, prepayResult.sign);
        } else if (mCurPayStyle == 3) {
            // 在浏览器中打开支付确认链接
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(prepayResult.approveUrl));
                startActivity(intent);
            } catch (Exception e) {
                showErrTip("无法打开链接，请联系官方客服！");
            }
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest value. For example, 12dp at density 1.5 gives
     * 18.5, which is cast to 18, and at density 2.75 gives 33.5, which is cast to 33.
     */
    private int dp2px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onCustomizationPayEarnestMoney(ReturnOrderPaymentBen returnOrderPaymentBen) {

        // Kept so that onResume can tell a WeChat order exists and query its status by paymentId.
        mPrepayResult = returnOrderPaymentBen;
        mPaymentId = returnOrderPaymentBen.getData().getPaymentId();
        ReturnOrderPaymentBen.DataBean beans = returnOrderPaymentBen.getData();
        // The SDK is chosen by which bean the server filled in the response.
        int index = beans.getAlipay() == null ? PAY_WECHAT : PAY_ALIPAY;
        switch (index){
            case PAY_WECHAT:
                startWechatPay(beans);
                break;
            case PAY_ALIPAY:
                setAlipayPayment(beans);
                break;
        }
    }

    @Override
    public void onOrderCustomizationPayIntent(ReturnOrderPaymentBen returnOrderCustomizationPayIntentBen) {

    }

    @Override
    public void onOrderCustomizationPayFinalPayment(ReturnOrderPaymentBen returnOrderPaymentBen) {
        mPrepayResult = returnOrderPaymentBen;
        mPaymentId = returnOrderPaymentBen.getData().getPaymentId();
        ReturnOrderPaymentBen.DataBean beans = returnOrderPaymentBen.getData();
        // Uses the same rule as the deposit handler: a null alipay bean means WeChat.
        if(beans.getAlipay() == null){
            startWechatPay(beans);
        }else{
            setAlipayPayment(beans);
        }
    }

    /**
     * Hands the server's WeChat fields to WechartUtils; unlike payByWX, this method makes no check
     * that WeChat is installed.
     */
    public void startWechatPay(ReturnOrderPaymentBen.DataBean dataBean){
        ReturnOrderPaymentBen.DataBean.WechatBean bean = dataBean.getWechat();
        WechartUtils wechartUtils = WechartUtils.getInstance(this,"YOUR_WECHAT_APP_ID");
        wechartUtils.pay(this,bean.getAppId(),bean.getPartnerId(),null,bean.getPrepayId(),
                bean.getNonceStr(),bean.getTimeStamp(),bean.getSign());

    }

    private void setAlipayPayment(ReturnOrderPaymentBen.DataBean dataBean){

        ReturnOrderPaymentBen.DataBean.AlipayBean bean = dataBean.getAlipay();


        // Joins twelve key=value pairs with "&" in a fixed order, ending with sign, into the order
        // string given to PayTask. Every value comes from the server's Alipay bean.
        String params= new StringBuilder()
                .append(AlipayOrderStrHelper.buildKeyValue("app_id", bean.getAppId(), true))
                .append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("biz_content", bean.getBizContent(), true))
                .append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("charset", bean.getCharset(), true))
                .append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("format", bean.getFormat(), true))
                .append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("method", bean.getMethod(), true))
                .append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("sign_type", bean.getSignType(), true))
                .append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("timestamp", bean.getTimestamp(), true))
                .append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("version", bean.getVersion(), true))
                .append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("alipay_root_cert_sn", bean.getAlipayRootCertSn(), true))
                .append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("app_cert_sn", bean.getAppCertSn(), true))
                .append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("notify_url", bean.getNotifyUrl(), true))
                .append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("sign", bean.getSign(), true))
                .toString();
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and passes its
        // result map back through mHandler instead of touching the views directly.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(params, true);
                Log.i("支付宝SDK返回：==",result.toString());
                Message msg = new Message();
                // 2 is the only what code that mHandler acts on; it ignores other messages.
                msg.what = 2;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and can show
     * tips and finish the screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 2){
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 告知用户支付结果
                 */
                String resultInfo = payResult.getResult();
                String resultStatus  = payResult.getResultStatus();

                //判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    //支付成功
                    showErrTip("支付成功");
                    // Only final payments are reported, with the amount cast to int, so 9.99 is
                    // reported as 9.
                    if(mPayContent == PAY_CONTENT_FINAL){
                        JuLiangUtils.reportPurchaseEvent("PAY_CONTENT_FINAL",
                                "货款",
                                mOrderID,
                                1,
                                "alipay",
                                "CNY",
                                true,
                            (int)mTotalPay);
                    }
                    // Success closes the screen; on failure the screen stays open so the user can
                    // confirm again.
                    finish();
                } else{
                    //支付失败
                    showErrTip("支付失败，请重试");

                }
            }
        }
    };

    //调起微信支付
    private void payByWX(String appID, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
        // The API object is built on each call with the app ID from the prepay data. If WeChat is
        // not installed, a toast is shown and no request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, appID);
        if (!api.isWXAppInstalled()) {
            //提醒用户没有安装微信
            Toast.makeText(this, getString(R.string.wechat_uninstalled), Toast.LENGTH_SHORT).show();
            return;
        }
        PayReq req = new PayReq();
        req.appId = appID;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        // The payment outcome is not returned to this method.
        api.sendReq(req);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // No order has been made yet, so there is nothing to query.
        if (mPrepayResult == null) {
            return;
        }
        // Returning from the WeChat app resumes this screen, so the result is asked from the
        // server instead of taken from the SDK. WeChat was used when the server filled no Alipay
        // bean, whatever style is selected now.
        if (mPrepayResult.getData().getAlipay() == null) { //微信支付
            // This runs on every resume after a WeChat order, so each return to the screen
            // triggers another status query.
            mPresenter.getPaymentResult(mPrepayResult.getData().getPaymentId());
        }
    }

    @Override
    public void onPaymentResult(ReturnPaymentResultQueryBen resultQueryBen) {
        // A server status code. For example, 3 shows the success text, and 4 falls through to the
        // unknown-status text.
        int data = resultQueryBen.getData();
        String message;
        switch (data){
            case 0:
                message = "待校验";
                break;
            case 1:
                message = "未支付";
                break;
            case 2:
                message = "支付中";
                break;
            case 3:
                message = "支付成功";
                break;
            case 10:
                message = "支付失败";
                break;
            case 11:
                message = "已撤销";
                break;
            case 12:
                message = "已取消";
                break;
            default:
                message = "未知状态";
                break;
        }
        ToastUtils.ShowToast(this,message);
        // The screen closes after any status, whether the payment succeeded or not.
        finish();
    }

    /**
     * Supplies orderID, content and totalPay; content must be PAY_CONTENT_EARENST or
     * PAY_CONTENT_FINAL for the confirm button to act.
     */
    public static void start(Context context, String orderID, int content,double totalPay) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderID", orderID);
        intent.putExtra("content", content);
        intent.putExtra("totalPay", totalPay);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        mPresenter.onDestroy();
    }

}
