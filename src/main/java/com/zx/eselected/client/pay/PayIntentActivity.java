/*
 * Shows a designer's profile and an intention deposit, creates an intention order as soon as the
 * screen opens, then pays that order through Alipay or WeChat. onCreate registers a WeChat result
 * callback, then runs receiveParams, initViews, initData and initListener in that order; initData
 * disables the pay button and starts order creation, and onAddIntentionOrderSuccess stores the
 * returned order ID and enables the button. A click passes the guards in handlePayButtonClick,
 * then PayPresenter fetches payment parameters, and onOrderCustomizationPayIntent picks a channel
 * from the server data. An Alipay result comes back through mHandler; a WeChat result comes
 * through the registered callback or a status query in onResume. The flags isCreatingOrder,
 * isOrderCreated and isPaying track progress, and the pay button's enabled state is kept in step
 * with them.
 */
package com.zx.eselected.client.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zx.eselected.R;
import com.zx.eselected.client.designerselect.DesignerSelectListBen;
import com.zx.eselected.client.intent.presenter.IntentOrderPresenter;
import com.zx.eselected.client.intent.util.IntentOrderBean;
import com.zx.eselected.client.intent.util.PlatFormSettingBean;
import com.zx.eselected.client.intent.view.IntentOrderView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.pay.alipay.AlipayOrderStrHelper;
import com.zx.eselected.client.pay.entity.MessageBean;
import com.zx.eselected.client.pay.entity.PayResult;
import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;
import com.zx.eselected.client.pay.entity.ReturnPaymentResultQueryBen;
import com.zx.eselected.client.pay.wechat.WechartUtils;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.wxapi.WXPayEntryActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

/**
 * Acts as the view for both PayPresenter (IPayView) and IntentOrderPresenter (IntentOrderView);
 * the presenters report back through the overridden methods below, which update views directly.
 */
public class PayIntentActivity extends BaseActivity implements IPayView, IntentOrderView {

    //UI组件
    private ImageView ivAvatar;
    private TextView tvDesignerName;
    private TextView tvWorkExperience;
    private TextView text_intention_money;
    private TextView tvScore;
    private TextView tvAvatarUrl;
    private RadioGroup radioGroup;
    private Button btnPay;
    private ImageView designer_pictures,intention_pictures,intention_pictures1,intention_pictures2,intention_pictures3,intention_pictures4;
    private Long Intention_ID = 101L;
    //数据
    private PayPresenter mPresenter = null;
    /**
     * Values of mCurPayStyle; solveSelectedId sets 1 or 2 from the radio group, and the value is
     * sent to the presenter and forwarded to the result page as payMethod.
     */
    private static final int PAY_WECHAT = 1;   //微信支付
    private static final int PAY_ALIPAY = 2;   //支付宝支付
    private static final int PAY_CONTENT_INTENT = 3;   //跳转链接支付
    /**
     * Alipay is the default; initListener also checks the Alipay radio button, so the two always
     * start in agreement.
     */
    private int mCurPayStyle = PAY_ALIPAY;   //默认支付宝
    /**
     * Filled from the server's payment data in onOrderCustomizationPayIntent; queryPaymentStatus
     * only logs it.
     */
    private String mPaymentId = null;   //支付编号
    /**
     * Read from the "intention_money" extra; it is displayed, and it is forwarded on success.
     */
    private double mTotalPay = 0.0;   //总金额
    /**
     * -1 means no radio button has fired yet; handlePayButtonClick refuses to pay while it is -1.
     */
    private int CurrentSelectedId = -1;
    /**
     * Starts as the "orderID" extra and is replaced by the ID returned when the intention order is
     * created.
     */
    private String orderId;   //订单ID
    private String mCartId;   //购物车ID
    //订单状态控制
    private boolean isOrderCreated = false;     // 是否已有有效的意向单
    /**
     * Blocks a second createIntentionOrder call until the success or failure handler clears it.
     */
    private boolean isCreatingOrder = false;    // 是否正在创建订单
    /**
     * Pay lock set in startPayActivity; the Alipay handler, the WeChat callbacks, the presenter
     * result paths and showErrTip clear it again together with re-enabling the button.
     */
    private boolean isPaying = false;           // 是否正在支付

    /**
     * Kept after a successful prepay response so onResume can query the WeChat payment status when
     * the user returns.
     */
    private ReturnOrderPaymentBen mPrepayResult = null;
    //DesignerSelectListBen.RowsBean 对象
    private DesignerSelectListBen.RowsBean designer = null;

    // Handler 定义
    private Handler mHandler = new Handler() {
        // Created with the no-argument Handler constructor during field initialisation, so it runs
        // on the thread that builds the activity, which is the main thread. It receives the Alipay
        // result map that setAlipayPayment posts as what == 2. The button and lock are released
        // first, so every outcome, including an unknown one, lets the user try again.
        public void handleMessage(Message msg) {
            btnPay.setEnabled(true);
            isPaying = false;
            if (msg.what == 2) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                String resultInfo = payResult.getResult();     // 获取支付返回的结果信息
                String resultStatus = payResult.getResultStatus();  // 获取支付宝返回的状态码

                // 使用 Log 打印支付结果
                Log.d("Alipay", "支付结果: " + resultStatus + ", 信息: " + resultInfo);

                // 判断支付结果
                int resultCode = -1;
                // Maps Alipay status strings to local codes. For example, "6001" becomes 2 and
                // shows the cancel toast. "4000" becomes 4, which has no case of its own below, so
                // it takes the default branch and shows "支付失败: 4000", the same as an unrecognised
                // code.
                switch (resultStatus) {
                    case "9000": // 支付成功
                        resultCode = 0;
                        break;
                    case "8000": // 支付结果确认中
                        resultCode = 1;
                        break;
                    case "6001": // 支付取消
                        resultCode = 2;
                        break;
                    case "6002": // 网络连接异常
                        resultCode = 3;
                        break;
                    case "4000": // 订单支付失败
                        resultCode = 4;
                        break;
                    default:
                        resultCode = -1;
                        break;
                }

                // 处理支付结果
                switch (resultCode) {
                    case 0: // 支付成功
                        handlePaymentSuccess();
                        break;
                    case 1: // 支付结果确认中
                        Toast.makeText(PayIntentActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        // A pending result only gets a toast and a log of mPaymentId; nothing
                        // navigates away.
                        queryPaymentStatus();
                        break;
                    case 2: // 支付取消
                        Toast.makeText(PayIntentActivity.this, "支付已取消", Toast.LENGTH_SHORT).show();
                        break;
                    case 3: // 网络异常
                        Toast.makeText(PayIntentActivity.this, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(PayIntentActivity.this, "支付失败: " + resultStatus, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    };

    /**
     * Reached from the Alipay handler on status 9000 and from the WeChat success callback through
     * runOnUiThread, so it always runs on the main thread. It shows a toast at once and opens the
     * result page 1500 ms later.
     */
    private void handlePaymentSuccess() {
        Log.d("PayIntentActivity", "=== 开始处理支付成功 ===");
        
        // 先显示成功提示
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();

        // 延迟跳转，让用户看到成功提示
        Handler delayHandler = new Handler();
        // Inside the lambda, this is the activity, so the Intent and the Toast use it as their
        // context.
        delayHandler.postDelayed(() -> {
            Log.d("PayIntentActivity", "=== 准备跳转到结果页面 ===");
            
            try {
                // 获取当前时间
                Calendar calendar = Calendar.getInstance();
                // Formats only the calendar date, as year-month-day with no time of day, for the
                // payTime extra.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String formattedCurrentTime = sdf.format(calendar.getTime());

                Log.d("PayIntentActivity", "订单ID: " + orderId + ", 金额: " + mTotalPay + ", 支付方式: " + mCurPayStyle);

                // 创建跳转到 PaymentResultsActivity 的 Intent
                Intent intent = new Intent(this, PaymentResultsActivity.class);

                // 传递必要的参数
                intent.putExtra("orderId", orderId);
                // mTotalPay goes out as a double, and mCurPayStyle as the int 1 or 2.
                intent.putExtra("intention_money", mTotalPay);
                intent.putExtra("payMethod", mCurPayStyle);
                intent.putExtra("payTime", formattedCurrentTime);
                intent.putExtra("designerId", designerId);
                intent.putExtra("cartID", mCartId);
                intent.putExtra("designer", designer);
                intent.putExtra("memberId", memberId);

                Log.d("PayIntentActivity", "=== 开始启动PaymentResultsActivity ===");
                // 启动页面
                startActivity(intent);
                
                // 设置结果并关闭当前页面
                setResult(RESULT_OK);
                // setResult comes before finish so the activity that started this one receives
                // RESULT_OK; this page closes after launching the result page.
                finish();
            } catch (Exception e) {
                Log.e("PayIntentActivity", "跳转失败: " + e.getMessage());
                e.printStackTrace();
                Toast.makeText(this, "跳转失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, 1500); // 延迟1.5秒，让用户看到成功提示
    }

    /**
     * 查询支付状态（目前仅记录支付编号）
     */
    private void queryPaymentStatus() {
        // When no payment ID has been stored yet, nothing happens at all.
        if (mPaymentId != null) {
            Log.d("PayIntentActivity", "查询支付状态，paymentId: " + mPaymentId);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_intent);

        // 注册微信支付回调
        WXPayEntryActivity.registAuthBack(new WXPayEntryActivity.Back() {
            @Override
            public void onFiled(String msg) {
                Log.e("PayIntentActivity", "微信支付失败: " + msg);
                runOnUiThread(() -> {
                    isPaying = false;
                    btnPay.setEnabled(true);
                });
            }

            @Override
            public void onSuccess(String code, String state) {
                Log.d("PayIntentActivity", "微信支付成功，code: " + code + ", state: " + state);
                // 微信支付成功，处理结果
                runOnUiThread(() -> handlePaymentSuccess());
            }
        });

        // The order matters. Fields must be read before initData shows them, views and presenters
        // must exist before initData starts order creation, and initListener's default radio check
        // sets CurrentSelectedId.
        receiveParams();
        initViews();
        initData();
        initListener();
        initPicture();
    }
    /**
     * Loads bundled mipmap images into the decorative image views, so it needs initViews to have
     * run first.
     */
    private void initPicture(){

        Glide.with(this).load(R.mipmap.intention_designer).into(designer_pictures);
        Glide.with(this).load(R.mipmap.intention).into(intention_pictures);
        Glide.with(this).load(R.mipmap.intention_picture2).into(intention_pictures2);
        Glide.with(this).load(R.mipmap.intention_picture3).into(intention_pictures3);
        Glide.with(this).load(R.mipmap.intention_picture4).into(intention_pictures4);
    }
    private void initViews() {
        ivAvatar = findViewById(R.id.iv_avatar);
        tvDesignerName = findViewById(R.id.tv_designer_name);
        tvWorkExperience = findViewById(R.id.tv_work_experience);
        text_intention_money = findViewById(R.id.intention_money1);
        tvScore = findViewById(R.id.tv_score);
        tvAvatarUrl = findViewById(R.id.avatar_url);
        radioGroup = findViewById(R.id.radio_group1);
        btnPay = findViewById(R.id.btn_pay);
        designer_pictures=findViewById(R.id.designer_picture);
        intention_pictures=findViewById(R.id.intention_picture);
        intention_pictures1=findViewById(R.id.intention_picture1);
        intention_pictures2=findViewById(R.id.intention_picture2);
        intention_pictures3=findViewById(R.id.intention_picture3);
        intention_pictures4=findViewById(R.id.intention_picture4);

        // 初始化支付 Presenter
        mPresenter = new PayPresenter(this, this);
        // 初始化订单 Presenter
        orderPresenter = new IntentOrderPresenter(this, this);
    }

    private long designerId;  // 设计师ID
    private long memberId;    // 用户ID（如有）
    private String designerName;      // 设计师姓名
    private String workExperience;    // 工作经验
    private String avatarUrl;         // 头像URL
    private float score;              // 评分
    private Long customerCount;      // 成单数
    private String workYears;         // 从业年限

    private void receiveParams() {
        // 从 Intent 获取传递的参数
        designerId = getIntent().getLongExtra("designer_id", 0);
        memberId = getIntent().getLongExtra("member_id", 0);
        designerName = getIntent().getStringExtra("designer_name");
        workExperience = getIntent().getStringExtra("work_experience");
        avatarUrl = getIntent().getStringExtra("avatar_url");
        score = getIntent().getFloatExtra("score", 0.0f);
        mTotalPay = getIntent().getDoubleExtra("intention_money", 0.0);
        // 接收成交单数
        customerCount = getIntent().getLongExtra("customerCount", 0L);
        // 接收工作年限
        workYears = getIntent().getStringExtra("workYears");
        // 接收传递过来的 orderId
        orderId = getIntent().getStringExtra("orderID");
        // 写入cartID
        mCartId = getIntent().getStringExtra("cartID");
        // 写入 designer 对象
        designer = (DesignerSelectListBen.RowsBean) getIntent().getSerializableExtra("designer");
        // 检查数据完整性
        if (designerId == 0) {
            Toast.makeText(this, "未获取到设计师信息", Toast.LENGTH_SHORT).show();
        }
    }

    private void initData() {
        // 设置设计师信息
        tvDesignerName.setText(designerName != null ? designerName : "未知设计师");
        tvWorkExperience.setText(workExperience != null ? workExperience : "暂无工作经验");
        // 加载头像
        if (avatarUrl != null && !avatarUrl.isEmpty()) {
            Glide.with(this).load(avatarUrl).placeholder(R.drawable.avatar_placeholder).into(ivAvatar);
        }
        // 设置数据
        tvScore.setText("从业" + workYears);
        tvAvatarUrl.setText("成交" + customerCount + "单");

        // 设置金额
        text_intention_money.setText("￥" + BigDecimal.valueOf(mTotalPay).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString());
        btnPay.setText("立即支付 ￥" + BigDecimal.valueOf(mTotalPay).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString());
        // The button stays disabled until onAddIntentionOrderSuccess confirms an order ID.
        btnPay.setEnabled(false); // 初始状态禁用，等待订单创建完成
        
        // 自动创建订单
        createIntentionOrder();
    }

    /**
     * 自动创建意向订单
     */
    private void createIntentionOrder() {
        // This guard only works because both onAddIntentionOrderSuccess and
        // handleOrderCreationFailure clear isCreatingOrder.
        if (isCreatingOrder) {
            return; // 避免重复创建
        }
        
        isCreatingOrder = true;
        Log.d("PayIntentActivity", "开始创建意向订单，designerId: " + designerId + ", memberId: " + memberId);
        
        // 使用 IntentOrderPresenter 创建意向订单
        orderPresenter.addIntentionOrder(designerId);
    }

    private void initListener() {
        // 返回按钮监听
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());

        // 支付方式监听
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                CurrentSelectedId = checkedId;
                solveSelectedId();
            }
        });
        // 默认选择支付宝
        radioGroup.check(R.id.alipay_selector);

        // 立即支付按钮监听
        btnPay.setOnClickListener(v -> {
            handlePayButtonClick();


        });
    }

    /**
     * Any other checked ID leaves mCurPayStyle unchanged.
     */
    private void solveSelectedId() {
        if (CurrentSelectedId == R.id.alipay_selector) {
            mCurPayStyle = PAY_ALIPAY;
        } else if (CurrentSelectedId == R.id.wx_selector) {
            mCurPayStyle = PAY_WECHAT;
        }
    }

    /**
     * 处理支付按钮点击
     */
    private void handlePayButtonClick() {
        Log.d("PayIntentActivity", "=== 支付按钮点击 ===");
        Log.d("PayIntentActivity", "订单创建状态: " + isOrderCreated);
        Log.d("PayIntentActivity", "订单创建中: " + isCreatingOrder);
        Log.d("PayIntentActivity", "订单ID: " + orderId);
        Log.d("PayIntentActivity", "支付方式: " + mCurPayStyle);
        Log.d("PayIntentActivity", "当前选中ID: " + CurrentSelectedId);
        // 检查订单是否已创建
        if (!isOrderCreated) {
            if (isCreatingOrder) {
                Toast.makeText(this, "订单创建中，请稍后...", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "订单创建失败，请尝试重新创建", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // 检查订单ID是否有效
        if (TextUtils.isEmpty(orderId)) {
            Toast.makeText(this, "订单ID无效，请重新创建订单", Toast.LENGTH_SHORT).show();
            return;
        }

        // 检查是否已选择支付方式
        if (CurrentSelectedId == -1) {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            return;
        }

        // 检查是否正在支付
        if (isPaying) {
            Toast.makeText(this, "支付进行中，请稍后...", Toast.LENGTH_SHORT).show();
            return;
        }

        // 所有条件满足，开始支付
        startPayActivity();
    }

    /**
     * 请求意向金支付参数
     */
    private void startPayActivity() {
        Log.d("PayIntentActivity", "订单ID: " + orderId + ", 金额: " + mTotalPay);

        // The lock is taken before the request so that repeated taps cannot send two requests; the
        // catch handles only exceptions thrown synchronously by the presenter call.
        try {
            // 标记支付状态
            isPaying = true;
            btnPay.setEnabled(false);
            // 支付流程
            mPresenter.OrderCustomizationPayIntent(orderId, mCurPayStyle, mCartId);
        } catch (Exception e) {
            Log.e("PayIntentActivity", "启动 PayActivity 失败: " + e.getMessage());
            isPaying = false;
            btnPay.setEnabled(true);
            Toast.makeText(this, "启动支付页面失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    // 实现 IPayView 接口方法
    @Override
    public void onPrepayResult(PrepayResult result) {
        // Only the WeChat and link styles act here. Link mode opens approveUrl with a generic VIEW
        // intent, and a failure goes through showErrTip, which also releases the pay lock.
        if (mCurPayStyle == PAY_WECHAT) {
            payByWX(result.appId, result.partnerId, result.prepayId, result.packageValue, result.nonceStr, result.timeStamp, result.sign);
        } else if (mCurPayStyle == PAY_CONTENT_INTENT) {
            try {
                Intent viewIntent = new Intent();
                viewIntent.setAction("android.intent.action.VIEW");
                viewIntent.setData(Uri.parse(result.approveUrl));
                startActivity(viewIntent);
            } catch (Exception ex) {
                showErrTip("无法打开链接，请联系官方客服！");
            }
        }
    }

    @Override
    public void onCustomizationPayEarnestMoney(ReturnOrderPaymentBen returnOrderPaymentBen) {

    }

    @Override
    public void onOrderCustomizationPayIntent(ReturnOrderPaymentBen returnOrderCustomizationPayIntentBen) {
        Log.d("PayIntentActivity", "收到意向金支付回调");

        // A missing response or missing data releases the pay lock so that the user can retry.
        if (returnOrderCustomizationPayIntentBen == null || returnOrderCustomizationPayIntentBen.getData() == null) {
            Toast.makeText(this, "支付参数获取失败", Toast.LENGTH_SHORT).show();
            isPaying = false;
            btnPay.setEnabled(true);
            return;
        }

        // 检查支付结果
        if (returnOrderCustomizationPayIntentBen.getCode() != 200) {
            String errorMessage = returnOrderCustomizationPayIntentBen.getMsg();
            Toast.makeText(this, "支付失败: " + errorMessage, Toast.LENGTH_SHORT).show();
            isPaying = false;
            btnPay.setEnabled(true);
            return;
        }

        // 保存支付结果
        mPrepayResult = returnOrderCustomizationPayIntentBen;
        mPaymentId = returnOrderCustomizationPayIntentBen.getData().getPaymentId();

        // 获取支付数据
        ReturnOrderPaymentBen.DataBean payData = returnOrderCustomizationPayIntentBen.getData();
        Log.d("PayIntentActivity", "获取到意向金支付参数，paymentId: " + mPaymentId);

        // 根据服务端返回的支付参数选择对应的支付方法（不看当前选中的方式，请求后可能已切换）
        if (payData.getAlipay() == null) {
            // 微信支付；微信在上层打开，结果由回调或 onResume 查询，按钮不再锁定
            startWechatPay(payData);
            isPaying = false;
            btnPay.setEnabled(true);
        } else {
            // 支付宝支付
            setAlipayPayment(payData);
        }
    }

    /**
     * Passes the WeChat block from the server response to WechartUtils; the third argument is
     * passed as null.
     */
    public void startWechatPay(ReturnOrderPaymentBen.DataBean payData) {
        // 获取支付数据
        ReturnOrderPaymentBen.DataBean.WechatBean wechat = payData.getWechat();
        // 微信支付
        WechartUtils mWeChatUtils = WechartUtils.getInstance(this, "YOUR_WECHAT_APP_ID");
        mWeChatUtils.pay(this,
                wechat.getAppId(), // appId
                wechat.getPartnerId(), // partnerId
                null,
                wechat.getPrepayId(), // prepayId
                wechat.getNonceStr(), // nonceStr
                wechat.getTimeStamp(), // timeStamp
                wechat.getSign() // sign
        );
    }

    /**
     * Builds the Alipay order string from the server's fields as twelve key=value pairs joined by
     * "&", with sign last. Each pair is built by AlipayOrderStrHelper.buildKeyValue with its flag
     * set to true.
     */
    private void setAlipayPayment(ReturnOrderPaymentBen.DataBean payData) {
        ReturnOrderPaymentBen.DataBean.AlipayBean payResultBean = payData.getAlipay();

        // 构建支付参数
        final StringBuilder builder = new StringBuilder()
                .append(AlipayOrderStrHelper.buildKeyValue("app_id", payResultBean.getAppId(), true)).append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("biz_content", payResultBean.getBizContent(), true)).append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("charset", payResultBean.getCharset(), true)).append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("format", payResultBean.getFormat(), true)).append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("method", payResultBean.getMethod(), true)).append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("sign_type", payResultBean.getSignType(), true)).append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("timestamp", payResultBean.getTimestamp(), true)).append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("version", payResultBean.getVersion(), true)).append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("alipay_root_cert_sn", payResultBean.getAlipayRootCertSn(), true)).append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("app_cert_sn", payResultBean.getAppCertSn(), true)).append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("notify_url", payResultBean.getNotifyUrl(), true)).append("&")
                .append(AlipayOrderStrHelper.buildKeyValue("sign", payResultBean.getSign(), true));

        // 支付宝支付（在子线程中调用 SDK）
        Runnable payRunnable = () -> {
            PayTask payTask = new PayTask(PayIntentActivity.this);
            Map<String, String> result = payTask.payV2(builder.toString(), true);
            Log.i("支付宝SDK返回：==", result.toString());

            // what = 2 is the only message type that mHandler reacts to; the raw result map
            // travels in obj.
            Message msg = new Message();
            msg.what = 2;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void payByWX(String appID, String partnerId, String prepayId,
                         String packageValue, String nonceStr, String timeStamp, String sign) {
        // Used only by onPrepayResult. It builds a PayReq from the given fields and sends it only
        // when the WeChat app is installed; otherwise it shows the uninstalled message.
        IWXAPI api = WXAPIFactory.createWXAPI(this, appID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(PayIntentActivity.this, getString(R.string.wechat_uninstalled), Toast.LENGTH_SHORT).show();
        } else {
            PayReq req = new PayReq();
            req.appId = appID;           // 微信开放平台审核通过的应用APPID
            req.partnerId = partnerId;   // 微信支付分配的商户号
            req.prepayId = prepayId;   // 预支付交易会话ID
            req.packageValue = packageValue;  // 扩展字段
            req.nonceStr = nonceStr;             // 随机字符串
            req.timeStamp = timeStamp;           // 时间戳
            req.sign = sign;                     // 签名
            api.sendReq(req);
        }
    }

    @Override
    public void onGetIntentionMoney(PlatFormSettingBean bean) {

    }

    /**
     * Handles the status query that onResume starts and turns the server's integer status into
     * text. For example, 3 shows "支付成功" and an unlisted value shows "未知状态". It only shows a toast;
     * it does not open the result page.
     */
    @Override
    public void onPaymentResult(ReturnPaymentResultQueryBen bean) {
        // 处理支付结果查询
        int status = bean.getData();
        String statusText;
        switch (status) {
            case 0:
                statusText = "支付取消";
                break;
            case 1:
                statusText = "未支付";
                break;
            case 2:
                statusText = "支付中";
                break;
            case 3:
                statusText = "支付成功";
                break;
            case 10:
                statusText = "支付失败";
                break;
            case 11:
                statusText = "已撤销";
                break;
            case 12:
                statusText = "已取消";
                break;
            default:
                statusText = "未知状态";
                break;
        }
        ToastUtils.ShowToast(this, statusText);
    }

    @Override
    public void onOrderCustomizationPayFinalPayment(ReturnOrderPaymentBen returnOrderCustomizationPayFinalPaymentBen) {

    }

    @Override
    public void onGetMessage(MessageBean bean) {

    }

    /**
     * Runs on every resume once a prepay response is stored, but queries only when the response
     * has no alipay block, that is, for the WeChat channel, for example right after returning from
     * the WeChat app.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPrepayResult == null) return;
        if (mPrepayResult.getData().getAlipay() == null) {
            String paymentId = mPrepayResult.getData().getPaymentId();
            mPresenter.getPaymentResult(paymentId);
        }
    }

    /**
     * Clears the WeChat callback that onCreate registered, then releases both presenters.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解绑微信支付回调
        WXPayEntryActivity.unregistAuthBack();
        mPresenter.onDestroy();
        orderPresenter.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
    
    private IntentOrderPresenter orderPresenter;

    /**
     * The creating flag is cleared first, so a retry is possible whatever the outcome. Only a
     * non-null order ID marks the order as created and enables payment.
     */
    @Override
    public void onAddIntentionOrderSuccess(IntentOrderBean orderBean) {
        isCreatingOrder = false;
        
        if (orderBean != null) {
            // 检查是否返回了订单ID
            if (orderBean.getOrderId() != null) {
                // 意向单创建成功
                orderId = orderBean.getOrderId();
                isOrderCreated = true;
                btnPay.setEnabled(true);
                
                Log.d("PayIntentActivity", "订单创建成功，订单ID: " + orderId);
            } else {
                // 订单创建失败
                handleOrderCreationFailure("未获取到订单ID");
            }
        } else {
            handleOrderCreationFailure("订单创建返回数据为空");
        }
    }
    
    /**
     * 处理订单创建失败
     */
    private void handleOrderCreationFailure(String message) {
        isCreatingOrder = false;
        isOrderCreated = false;
        btnPay.setEnabled(false);
        btnPay.setText("创建订单失败");
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        Log.e("PayIntentActivity", "订单创建失败: " + message);
    }

    /**
     * Calls the base activity's error display, then releases the pay lock; presenter errors and
     * the link-open failure both end up here.
     */
    @Override
    public void showErrTip(String errMsg) {
        super.showErrTip(errMsg);
        
        // 处理支付错误
        isPaying = false;
        btnPay.setEnabled(true);
        Log.e("PayIntentActivity", "支付错误: " + errMsg);
    }
}
