/*
 * Confirms and pays the remaining earnest money for a customization order. onCreate reads the
 * order id and amounts from the launching intent, computes the amount due as earnest minus
 * intention money already paid, and asks PlaceOrderV2Presenter for design-communication details;
 * that callback fills in the designer, factory and product rows. The pay button sends the order id
 * and chosen method to PayPresenter. Its reply arrives in onCustomizationPayEarnestMoney, which
 * stores it and starts WeChat or Alipay depending on which bean the server filled. Alipay results
 * return through mHandler; WeChat results return through the callback registered with
 * WXPayEntryActivity and a result query in onResume. Both success paths end in
 * handlePaymentSuccess.
 */
package com.zx.eselected.client.chat.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.MaterialToolbar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zx.eselected.R;
import com.zx.eselected.client.chat.DesignCommunicateBean;
import com.zx.eselected.client.chat.UserRoleIDBean;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;
import com.zx.eselected.client.pay.IPayView;
import com.zx.eselected.client.pay.PayPresenter;
import com.zx.eselected.client.pay.PaymentResultsActivity;
import com.zx.eselected.client.pay.PrepayResult;
import com.zx.eselected.client.pay.alipay.AlipayOrderStrHelper;
import com.zx.eselected.client.pay.entity.MessageBean;
import com.zx.eselected.client.pay.entity.PayResult;
import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;
import com.zx.eselected.client.pay.entity.ReturnPaymentResultQueryBen;
import com.zx.eselected.client.pay.wechat.WechartUtils;
import com.zx.eselected.client.placeorderv2.IPlaceOrderV2View;
import com.zx.eselected.client.placeorderv2.PlaceOrderV2Presenter;
import com.zx.eselected.client.placeorderv2.PlaceOrderV2Result;
import com.zx.eselected.client.shoppingcart.ShoppingCartBean;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.wxapi.WXPayEntryActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Implements both view interfaces so one instance receives callbacks from PayPresenter and
 * PlaceOrderV2Presenter; several of those callbacks are left empty and do nothing here.
 */
public class PayConfirmActivity extends AppCompatActivity implements IPayView, IPlaceOrderV2View {

    private static final String TAG = "PayConfirmActivity";

    private RadioGroup radioGroup;
    private Button btnPay;
    /**
     * Id of the checked radio button, or -1 while none is checked, which handlePayButtonClick
     * rejects. initListener checks the Alipay button, so this becomes the Alipay id as soon as
     * onCreate reaches initListener.
     */
    private int CurrentSelectedId = -1;
    /**
     * Sent to the server with the order id and passed to the results page as "payMethod";
     * solveSelectedId only ever sets PAY_WECHAT or PAY_ALIPAY.
     */
    private int mCurPayStyle = PAY_ALIPAY;
    /**
     * Comes from the "orderId" intent extra; null or empty makes handlePayButtonClick refuse to
     * start a payment.
     */
    private String orderId = "";

    private PayPresenter mPresenter = null;
    /**
     * Payment id from the last successful earnest-money reply; onResume reads the id from
     * mPrepayResult rather than from this field.
     */
    private String mPaymentId = null;
    /**
     * Amount still due, earnest minus intention money; it is displayed, and handlePaymentSuccess
     * passes it on as "intention_money".
     */
    private double mTotalPay = 0;


    /**
     * Intention money already paid, read from the "intent_money" extra with a default of 0, so a
     * missing extra leaves the whole earnest due.
     */
    private double intent_money = 0;
    /**
     * Earnest amount as the raw string from the intent; it is shown unformatted and parsed into a
     * number for mTotalPay.
     */
    private String earnestMoney ="";

    /**
     * Method codes kept in mCurPayStyle and sent to the server as they are.
     */
    private static final int PAY_WECHAT = 1;
    private static final int PAY_ALIPAY = 2;

    private PlaceOrderV2Presenter vPrensenter = null;

    /**
     * Last reply with code 200; while it is null, onResume does not query the payment result.
     */
    private ReturnOrderPaymentBen mPrepayResult = null;
    private DesignCommunicateBean mDesignCommunicateBean = null;
    /**
     * Replaced wholesale by onGetShoppingCart when a shop has products; this class never reads it
     * back.
     */
    private List<ShoppingCartBean.ShopItem.ProductItem> mOrderProducts = new ArrayList<ShoppingCartBean.ShopItem.ProductItem>();

    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tvDesigner;
    private TextView tv_FactoryName;
    private ImageView designerImage;
    private LinearLayout linearLayout;
    private TextView tvGoodsTotal;
    private TextView tvEarnest;
    private TextView tvTotal;

    /**
     * Ids from the intent, defaulting to 0. Role type 20 looks up the detail by designerId and
     * role type 22 by userId.
     */
    private long userId;
    private long designerId;


    /**
     * Views are looked up first, because the presenters, listeners and the WeChat callback set up
     * later all write to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_confirm);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        // 设置返回按钮监听
        toolbar.setNavigationOnClickListener(v -> finish());

        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvAddress = findViewById(R.id.tv_address);
        tvDesigner = findViewById(R.id.tv_designer);
        tv_FactoryName = findViewById(R.id.factory_name);
        linearLayout = findViewById(R.id.product_container);
        designerImage = findViewById(R.id.designer_img);
        tvGoodsTotal = findViewById(R.id.tv_goods_total);
        tvEarnest = findViewById(R.id.tv_earnest);
        tvTotal = findViewById(R.id.tv_total);
        btnPay = findViewById(R.id.btn_pay);
        radioGroup = findViewById(R.id.radio_group1);



        // 初始化 Presenter
        mPresenter = new PayPresenter(this, this);
        vPrensenter = new PlaceOrderV2Presenter(this, this);

        // The intent must carry "earnestMoney" as a numeric string: Double.valueOf throws
        // NullPointerException when it is absent and NumberFormatException when it is not numeric.
        // Example: earnest "1000" and intent_money 200.0 give mTotalPay 800.0.
        orderId = getIntent().getStringExtra("orderId");
        intent_money = getIntent().getDoubleExtra("intent_money",0);
        earnestMoney = getIntent().getStringExtra("earnestMoney");
        Double earnest = Double.valueOf(earnestMoney);
        mTotalPay = earnest - intent_money;
        designerId = getIntent().getLongExtra("designerId",0);
        userId = getIntent().getLongExtra("userId",0);

        // With no stored user info, onCreate stops here, so the texts, pay listeners and WeChat
        // callback below are never set up.
        UserInfoBean user_info = User.getInstance(this).getUserInfo();

        if(user_info == null) {
            return;
        }

        // Only role types 20 and 22 request design details; any other type leaves the designer,
        // factory and product views as the layout defines them.
        if(user_info.loginRole.type == 20)
        {
            // Any exception from the request is rethrown unchecked, which ends onCreate with a
            // crash instead of a toast.
            try {
                vPrensenter.getDesignCommunicateDetailByUser(designerId);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }else if(user_info.loginRole.type == 22)
        {
            try {
                vPrensenter.getDesignCommunicateDetailByDesigner(userId);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }


        // Contact and address come straight from intent extras; a missing extra shows as empty
        // text.
        tvName.setText(getIntent().getStringExtra("Name"));
        tvPhone.setText(getIntent().getStringExtra("Phone"));
        tvAddress.setText(getIntent().getStringExtra("Address"));

        // Fixed designer name shown until onGetDesignCommunicateDetail replaces it with the
        // designer's nickname.
        tvDesigner.setText("瑞马回风");
        // The goods total shows the earnest string as given, so "1000" shows "¥1000", while the
        // amounts below are formatted to two decimals.
        tvGoodsTotal.setText("¥"+earnestMoney );
        // Amounts are rounded half-up to two decimals for display, e.g. 200.0 shows as "200.00".
        tvEarnest.setText("-¥"+BigDecimal.valueOf(intent_money).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString());
        // With mTotalPay 800.0, both the total and the button read 800.00.
        tvTotal.setText("¥"+BigDecimal.valueOf(mTotalPay).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString());
        btnPay.setText("立即支付 ¥" + BigDecimal.valueOf(mTotalPay).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString());

        List<ProductItem> products = new ArrayList<>();
        products.add(new ProductItem("艾瑞卡橱柜0002","地柜",1, 6000, "张", 0));
        products.add(new ProductItem("艾瑞卡橱柜0002","地柜",1, 6000, "张", 0));
        products.add(new ProductItem("艾瑞卡橱柜0002","地柜",1, 6000, "张", 0));

        // Called after the presenters exist, because checking the Alipay button inside
        // initListener fires the change listener straight away.
        initListener();

        // WeChat reports back through WXPayEntryActivity, not through this activity's results.
        // Failure re-enables the pay button and success runs handlePaymentSuccess; both hop to the
        // UI thread first. onDestroy removes the registration.
        WXPayEntryActivity.registAuthBack(new WXPayEntryActivity.Back() {
            @Override
            public void onFiled(String msg) {
                Log.e("PayIntentActivity", "微信支付失败: " + msg);
                // 恢复按钮可点击
                runOnUiThread(() -> {
                    btnPay.setEnabled(true);
                });
            }

            @Override
            public void onSuccess(String code, String state) {
                Log.d("PayIntentActivity", "微信支付成功，code: " + code + ", state: " + state);
                runOnUiThread(() -> {
                    handlePaymentSuccess();
                });
            }
        });
    }

    /**
     * Shows a toast, then after 1500 ms opens PaymentResultsActivity with the order id, method,
     * today's date as yyyy-MM-dd, amount paid, designer id and a fixed "number" of 2. It finishes
     * with RESULT_OK so Back does not return here. Both callers run on the main thread, so the
     * no-argument Handler posts to the main looper.
     */
    private void handlePaymentSuccess() {
        Log.d("PayIntentActivity", "=== 开始处理支付成功 ===");
        Toast.makeText(PayConfirmActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(() -> {
            Log.d("PayIntentActivity", "=== 准备跳转到结果页面 ===");
            // Exceptions while building or starting the intent are caught and shown as a toast, so
            // this activity stays open when that happens.
            try {
                // 1. 获取支付时间
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String payTime = sdf.format(calendar.getTime());

                // 2. 打印所有要传递的数据
                Log.d("PayIntentActivity", "订单ID: " + orderId + ", 金额: " + mTotalPay + ", 支付方式: " + mCurPayStyle);

                Intent intent = new Intent(PayConfirmActivity.this,
                        PaymentResultsActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("payMethod", mCurPayStyle);
                intent.putExtra("payTime", payTime);
                intent.putExtra("intention_money", mTotalPay);
                intent.putExtra("designerId",designerId);
                intent.putExtra("number",2);

                Log.d("PayIntentActivity", "=== 开始启动PaymentResultsActivity ===");
                startActivity(intent);

                setResult(RESULT_OK);
                finish();

            } catch (Exception e) {
                Log.e("PayIntentActivity", "跳转失败: " + e.getMessage());
                e.printStackTrace();
                Toast.makeText(PayConfirmActivity.this, "跳转失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, 1500); // 1.5秒延迟
    }
    /**
     * Checking the Alipay button calls onCheckedChanged synchronously, so CurrentSelectedId and
     * mCurPayStyle are both set to Alipay before the user touches anything.
     */
    private void initListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                CurrentSelectedId = i;
                solveSelectedId();
            }
        });
        radioGroup.check(R.id.alipay_selector);

        // setEnabled(false) runs after handlePayButtonClick returns, so the button ends up
        // disabled after every click, including validation failures and the enable call in
        // startPayActivity. Only the WeChat failure callback re-enables it.
        btnPay.setOnClickListener(v -> {
            // 禁用按钮防止重复点击
            handlePayButtonClick();
            btnPay.setEnabled(false);
        });
    }

    /**
     * Maps the checked radio id to a method code; an id matching neither button leaves
     * mCurPayStyle unchanged.
     */
    private void solveSelectedId() {
        if (CurrentSelectedId == R.id.alipay_selector) {
            mCurPayStyle = PAY_ALIPAY;
        } else if (CurrentSelectedId == R.id.wx_selector) {
            mCurPayStyle = PAY_WECHAT;
        }
    }

    /**
     * Checks run in order: an empty order id is reported before a missing method, and only when
     * both pass is the backend called.
     */
    private void handlePayButtonClick() {
        Log.d("PayConfirmActivity", "=== 支付按钮点击 ===");
        Log.d("PayIntentActivity", "订单ID: " + orderId);
        Log.d("PayIntentActivity", "支付方式: " + mCurPayStyle);
        Log.d("PayIntentActivity", "当前选中ID: " + CurrentSelectedId);

        if (TextUtils.isEmpty(orderId)) {
            Toast.makeText(this, "订单ID无效，请重新创建订单", Toast.LENGTH_SHORT).show();
            return;
        }

        if (CurrentSelectedId == -1) {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            return;
        }

        // 直接调用后端支付接口
        startPayActivity();
    }

    /**
     * Starts the earnest-money payment request. The reply comes back through
     * onCustomizationPayEarnestMoney. Only exceptions thrown while making the call are caught
     * here.
     */
    private void startPayActivity() {
        Log.d("PayIntentActivity", "订单ID: " + orderId + ", 金额: " + mTotalPay);

        try {
            // 调用项目中已有的 OrderCustomizationPayEarnestMoney 方法
            mPresenter.OrderCustomizationPayEarnestMoney(orderId, mCurPayStyle );
            btnPay.setEnabled(true);

        } catch (Exception e) {
            Log.e("PayConfirmActivity", "启动PayConfirmActivity失败: " + e.getMessage());
            Toast.makeText(this, "启动支付页面失败，请重试", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Passes the server's WeChat bean fields to WechartUtils, with null as the fourth argument.
     * The bean is used without a null check, so callers must only use this when the reply holds
     * WeChat data, as onCustomizationPayEarnestMoney does.
     */
    public void startWechatPay(ReturnOrderPaymentBen.DataBean DataBean)
    {
        ReturnOrderPaymentBen.DataBean.WechatBean wechat = DataBean.getWechat();

        WechartUtils wxUtils = WechartUtils.getInstance(this,"YOUR_WECHAT_APP_ID");
        wxUtils.pay(this,
           wechat.getAppId(),
                wechat.getPartnerId(),
                null,
                wechat.getPrepayId(),
                wechat.getNonceStr(),
                wechat.getTimeStamp(),
                wechat.getSign()
        );
    }

    /**
     * Joins the server's Alipay fields into one "key=value&key=value" order string in a fixed
     * order with the sign last. It then runs the SDK on a worker thread, because payV2 blocks
     * until the user finishes in Alipay. The result is passed back through mHandler.
     */
    private void setAlipayPayment(ReturnOrderPaymentBen.DataBean DataBean) {

        // 把后台返回的支付宝订单参数拼接成订单串
        ReturnOrderPaymentBen.DataBean.AlipayBean alipay = DataBean.getAlipay();

        String orderInfo = //开始拼接
                AlipayOrderStrHelper.buildKeyValue("app_id", alipay.getAppId(), true) + "&" +
                        AlipayOrderStrHelper.buildKeyValue("biz_content", alipay.getBizContent(), true) + "&" +
                        AlipayOrderStrHelper.buildKeyValue("charset", alipay.getCharset(), true) + "&" +
                        AlipayOrderStrHelper.buildKeyValue("format", alipay.getFormat() , true) + "&" +
                        AlipayOrderStrHelper.buildKeyValue("method", alipay.getMethod() , true) + "&" +
                        AlipayOrderStrHelper.buildKeyValue("sign_type", alipay.getSignType(), true) + "&" +
                        AlipayOrderStrHelper.buildKeyValue("timestamp", alipay.getTimestamp() , true) + "&" +
                        AlipayOrderStrHelper.buildKeyValue("version", alipay.getVersion() , true) + "&" +
                        AlipayOrderStrHelper.buildKeyValue("alipay_root_cert_sn", alipay.getAlipayRootCertSn(), true) + "&" +
                        AlipayOrderStrHelper.buildKeyValue("app_cert_sn", alipay.getAppCertSn() , true) + "&" +
                        AlipayOrderStrHelper.buildKeyValue("notify_url", alipay.getNotifyUrl(), true) + "&"
                        + AlipayOrderStrHelper.buildKeyValue("sign", alipay.getSign(), true);//最后一个后面不需要&

        // The second argument to payV2 is true; the returned map is wrapped into a message for the
        // main thread.
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay1 = new PayTask(this);
            // 调用支付接口
            Map<String, String> result = alipay1.payV2(orderInfo, true);

            Log.i("支付宝SDK返回：==", result.toString());

            Message msg = new Message();
            // This must match the msg.what check in mHandler.handleMessage, or the Alipay result
            // is silently dropped.
            msg.what = 2; /*SDK_PAY_FLAG*/
            msg.obj = result;

            mHandler.sendMessage(msg);
        };

        // 在子线程中调用
        Thread thread = new Thread(payRunnable);
        thread.start();
    }

    /**
     * Builds a PayReq from prepay fields and sends it to the WeChat app, or only shows a toast
     * when WeChat is not installed. onPrepayResult uses it for the WeChat method.
     */
    private void payByWX(String appID, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, appID);
        // 检查是否已安装微信
        boolean isInstalled = iwxapi.isWXAppInstalled();
        if (!isInstalled) {
            Toast.makeText(this, getString(R.string.wechat_uninstalled), Toast.LENGTH_SHORT).show();
            return;
        }
        // 开始请求支付
        PayReq req = new PayReq();
        req.appId = appID;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;

        iwxapi.sendReq(req);
    }

    /**
     * Created during activity construction, so handleMessage runs on the main thread and may touch
     * views. The Alipay status string is first mapped to a small code and then to a reaction.
     * Example: "6001" gives 2, the cancelled toast. "4000" gives 4, which falls to the default
     * toast and shows the raw status. Only 9000 leads to handlePaymentSuccess.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) { // SDK_PAY_FLAG
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                Log.d("Alipay","支付结果: " + resultStatus + ", 信息: " + resultInfo);
                // 判断resultStatus 为9000则代表支付成功
                int status = -1;
                switch (resultStatus) {
                    case "9000": // 成功
                        status = 0;
                        break;
                    case "8000": // 处理中
                        status = 1;
                        break;
                    case "6001": // 取消
                        status = 2;
                        break;
                    case "6002": // 网络错误
                        status = 3;
                        break;
                    case "4000": // 失败
                        status = 4;
                        break;
                    default:
                        break;
                }
                switch (status) {
                    case 0:
                        handlePaymentSuccess();
                        // 支付成功
                        break;
                    case 1:
                        // 支付结果确认中
                        Toast.makeText(PayConfirmActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        // 支付已取消
                        Toast.makeText(PayConfirmActivity.this, "支付已取消", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        // 网络错误
                        Toast.makeText(PayConfirmActivity.this, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        // 其他支付失败
                        Toast.makeText(PayConfirmActivity.this, "支付失败: " + resultStatus, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    };

    /**
     * Maps the server's status number to a toast text. Example: 3 shows the success text, and any
     * value outside the listed ones shows the unknown text. This callback only shows a toast; it
     * never opens the results page.
     */
    @Override
    public void onPaymentResult(ReturnPaymentResultQueryBen prepayResult) {
        int data = prepayResult.getData();
        String tip = null;
        switch (data) {
            case 0:
                tip = "支付取消";
                break;
            case 1:
                tip = "未支付";
                break;
            case 2:
                tip = "支付中";
                break;
            case 3:
                tip = "支付成功";
                break;
            case 10:
                tip = "支付失败";
                break;
            case 11:
                tip = "已撤销";
                break;
            case 12:
                tip = "已取消";
                break;
            default:
                tip = "未知状态";
                break;
        }
        ToastUtils.ShowToast(this, tip);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling only happens once a prepay reply has been stored and WeChat was used, that is
        // the server filled no Alipay bean, whatever method is selected now. Coming back from the
        // WeChat app resumes this activity, which triggers the query. Alipay results come through
        // mHandler instead.
        if (mPrepayResult == null) {
            return;
        } else if (mPrepayResult.getData().getAlipay() == null) {
            mPresenter.getPaymentResult(mPrepayResult.getData().getPaymentId());
        }
    }

    /**
     * Removes the WeChat callback registered in onCreate and then releases the payment presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        WXPayEntryActivity.unregistAuthBack();

        mPresenter.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // IPayView 接口方法实现
    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Errors are only written to the log, so the link failure reported by onPrepayResult is never
     * shown to the user.
     */
    @Override
    public void showErrTip(String msg) {
        // 记录错误信息
        Log.e(TAG, "支付错误: " + msg);
    }

    /**
     * For the WeChat method the prepay fields go to payByWX. For method 3, approveUrl opens in
     * whatever app handles ACTION_VIEW. For the Alipay method nothing happens here.
     */
    @Override
    public void onPrepayResult(PrepayResult prepayResult) {
        // 处理预支付结果
        if (mCurPayStyle == PAY_WECHAT) {
            payByWX(prepayResult.appId, prepayResult.partnerId, prepayResult.prepayId,
                    prepayResult.packageValue, prepayResult.nonceStr, prepayResult.timeStamp, prepayResult.sign);
        } else if (mCurPayStyle == 3) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(prepayResult.approveUrl);
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                showErrTip("无法打开链接，请联系官方客服！");
            }
        }
    }

    /**
     * A null reply or missing data gets the parameters-failed toast, and any code other than 200
     * shows the server message. In both cases nothing is stored and no payment starts.
     */
    @Override
    public void onCustomizationPayEarnestMoney(ReturnOrderPaymentBen returnorderCustomizationPayEarnestMoneyBen) {
        Log.d(TAG, "收到定金支付回调");

        if (returnorderCustomizationPayEarnestMoneyBen == null || returnorderCustomizationPayEarnestMoneyBen.getData() == null) {
            Toast.makeText(PayConfirmActivity.this, "支付参数获取失败", Toast.LENGTH_SHORT).show();
            return;
        }

        if (returnorderCustomizationPayEarnestMoneyBen.getCode() != 200) {
            Toast.makeText(PayConfirmActivity.this,"支付失败: " + returnorderCustomizationPayEarnestMoneyBen.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }

        // Storing the reply is what lets onResume query the result when the user comes back from
        // WeChat.
        mPrepayResult = returnorderCustomizationPayEarnestMoneyBen;
        mPaymentId = returnorderCustomizationPayEarnestMoneyBen.getData().getPaymentId();
        ReturnOrderPaymentBen.DataBean DataBean = returnorderCustomizationPayEarnestMoneyBen.getData();

        Log.d(TAG, "获取到定金支付参数，paymentId: " + mPaymentId);

        // Dispatch follows which bean the server filled in the reply, not the method selected
        // now, which may have changed while the request was in flight.
        if (DataBean.getAlipay() == null) {
            startWechatPay(DataBean);
        } else {
            setAlipayPayment(DataBean);
        }
    }

    /**
     * Intention-money reply; nothing happens when it arrives.
     */
    @Override
    public void onOrderCustomizationPayIntent(ReturnOrderPaymentBen returnOrderCustomizationPayIntentBen) {
        // 处理意向金支付回调
    }

    /**
     * Final-payment reply; nothing happens when it arrives.
     */
    @Override
    public void onOrderCustomizationPayFinalPayment(ReturnOrderPaymentBen returnOrderCustomizationPayFinalPaymentBen) {
        // 处理尾款支付回调
    }

    // IPlaceOrderV2View 接口方法实现
    @Override
    public void onGetUserDesignerID(UserRoleIDBean RoleIdResult) {
        // 获取用户角色ID回调
    }

    @Override
    public void onGetMessage(MessageBean messageBean) {
        // 获取消息回调
    }

    @Override
    public void onPlaceOrderResult(PlaceOrderV2Result resultBean) {
        // 下单结果回调
    }

    /**
     * Only the first shop is shown: its seller name fills the factory label and its products
     * replace the rows in product_container. An empty product list leaves the existing rows in
     * place.
     */
    @Override
    public void onGetShoppingCart(ShoppingCartBean shoppingCartBean) {
        // 获取购物车数据回调
        List<ShoppingCartBean.ShopItem> shopItems = shoppingCartBean.shopItems;
        if (shopItems == null || shopItems.size() == 0) {
            return;
        }

        ShoppingCartBean.ShopItem shopItem = shopItems.get(0);
        tv_FactoryName.setText(shopItem.sellerName);
        List<ShoppingCartBean.ShopItem.ProductItem> productItems = shopItem.productList;

        if(productItems!=null && productItems.size() != 0){
            mOrderProducts =  productItems;
            linearLayout.removeAllViews();
            for (int i = 0; i < productItems.size(); i++) {
                ShoppingCartBean.ShopItem.ProductItem product = productItems.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.activity_shopping_cart_bottom_product_item, null);
                ImageView img = view.findViewById(R.id.product_img);
                TextView name = view.findViewById(R.id.name);
                TextView sku = view.findViewById(R.id.sku);
                TextView price = view.findViewById(R.id.price);
                TextView delete = view.findViewById(R.id.delete_btn);

                // The shared cart row layout has a delete button; it is hidden because items
                // cannot be removed here.
                delete.setVisibility(View.GONE);

                // Covers are center-cropped and then given rounded corners of radius 20, with a
                // 400 ms cross-fade as they load.
                RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)));
                Glide.with(this).load(product.productCover).transition(DrawableTransitionOptions.withCrossFade(400)).apply(options).into(img);
                name.setText(product.productName);
                sku.setText("【"+product.productSkuName+"】"+product.productSpec);
                // Prices are rounded half-up to two decimals, e.g. 6000.0 shows "6000.00".
                price.setText(BigDecimal.valueOf(product.productPrice).setScale(2,BigDecimal.ROUND_HALF_UP).toString());

                linearLayout.addView(view);
            }

        }
    }

    /**
     * Stores the detail and fills the designer, factory and product views from it; each part is
     * skipped when its data is missing. The product rows replace whatever onGetShoppingCart or the
     * layout put in product_container.
     */
    @Override
    public void onGetDesignCommunicateDetail(DesignCommunicateBean communicateRequirementResult) {
        // 获取设计师沟通详情回调
        mDesignCommunicateBean = communicateRequirementResult;

        DesignCommunicateBean.DesignerInfo designer =mDesignCommunicateBean.designerInfo;
        if(designer!=null){
            linearLayout.setVisibility(View.VISIBLE);
            // Avatar corners use a radius of 9999, where product images use 20.
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(9999, 0, RoundedCornersTransformation.CornerType.ALL)));
            Glide.with(this).load(designer.avatar).transition(DrawableTransitionOptions.withCrossFade(400)).apply(options).into(designerImage);
            tvDesigner.setText(designer.nickname);
        }

        // 更新厂家名称
        DesignCommunicateBean.FactoryInfo factoryInfo = mDesignCommunicateBean.factoryInfo;
        if(factoryInfo!=null){
            tv_FactoryName.setText(factoryInfo.nickname);
        }

        List<DesignCommunicateBean.ProductItem> productItems = mDesignCommunicateBean.itemList;
        if(productItems!= null && productItems.size()!=0){
            linearLayout.removeAllViews();
            for (int i = 0; i < productItems.size(); i++) {
                DesignCommunicateBean.ProductItem product = productItems.get(i);
                // Uses the place-order row layout, which, unlike the cart row, has a count field
                // for productCount.
                View view = LayoutInflater.from(this).inflate(R.layout.placeorder_v2_product_item, null);
                ImageView img = view.findViewById(R.id.product_img);
                TextView name = view.findViewById(R.id.name);
                TextView sku = view.findViewById(R.id.sku);
                TextView price = view.findViewById(R.id.price);
                TextView number = view.findViewById(R.id.number);

                RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)));
                Glide.with(this).load(product.productSpecImg).transition(DrawableTransitionOptions.withCrossFade(400)).apply(options).into(img);
                name.setText(product.productName);
                sku.setText(product.categoryName);
                number.setText(String.valueOf(product.productCount));
                price.setText(BigDecimal.valueOf(product.productPrice).setScale(2,BigDecimal.ROUND_HALF_UP).toString());

                linearLayout.addView(view);
            }
        }
    }

    /**
     * Holds a product's name, type, count, integer price, unit and image resource id; it is built
     * only inside onCreate.
     */
    public static class ProductItem{
        String name;
        String type;

        int num;
        int price;
        String unit;
        int imgRes;

        public ProductItem(String name, String type,int num, int price,  String unit, int imgRes) {
            this.name = name;
            this.type = type;
            this.num = num;
            this.price = price;
            this.unit = unit;
            this.imgRes = imgRes;
        }
    }
}
