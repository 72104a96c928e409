/*
 * Lets a factory account pay its security deposit. On creation it asks DepositPaymentPresenter for
 * the deposit amount, lists payment methods through MarginPaymentMethodSelectionAdapter with the
 * first one chosen, and caps the note at 200 characters. Pressing pay sends a method code and the
 * note to the presenter, and its onDepositPayment reply stores the paymentId and starts either the
 * Alipay SDK on a worker thread or the WeChat helper. When the activity resumes with a stored
 * paymentId, PaymentResultQueryPresenter is asked for the payment status, and onPaymentResultQuery
 * shows that status as a toast and closes the screen.
 */
package com.zx.eselected.factory.mine.deposit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.orders.alls.entity.PaymentMethodSelectionBen;
import com.zx.eselected.client.orders.detail.adapte.CustomItemDecoration;
import com.zx.eselected.client.pay.alipay.AlipayOrderStrHelper;
import com.zx.eselected.client.pay.entity.PayResult;
import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;
import com.zx.eselected.client.pay.entity.ReturnPaymentResultQueryBen;
import com.zx.eselected.client.pay.presenter.PaymentResultQueryPresenter;
import com.zx.eselected.client.pay.view.PaymentResultQueryView;
import com.zx.eselected.client.pay.wechat.WechartUtils;
import com.zx.eselected.client.toools.ShopClassificationData;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.mine.deposit.adapte.MarginPaymentMethodSelectionAdapter;
import com.zx.eselected.factory.mine.deposit.entuty.ReturnDepositFactoryDepositAmountBen;
import com.zx.eselected.factory.mine.deposit.entuty.ReturnDepositInfoBen;
import com.zx.eselected.factory.mine.deposit.presenter.DepositPaymentPresenter;
import com.zx.eselected.factory.mine.deposit.view.DepositPaymentView;
import com.zx.eselected.wxapi.WXPayEntryActivity;

import java.util.Map;

/**
 * Implements both view interfaces, so the deposit presenter and the result-query presenter both
 * report back to this activity.
 */
public class SecurityDepositPaymentActivity extends BaseActivity implements DepositPaymentView, PaymentResultQueryView {

    private MarginPaymentMethodSelectionAdapter marginPaymentMethodSelectionAdapter = null;
    /**
     * Method the pay button submits. It is set to the first list item at start-up and replaced on
     * each row click, and it stays null only if the list is empty.
     */
    private PaymentMethodSelectionBen selectedPaymentMethod;
    private PaymentResultQueryPresenter paymentResultQueryPresenter = null;
    private RecyclerView payment_method_list = null;
    private TextView btn_pay = null;
    private TextView tv_balance = null;
    private TextView tv_number = null;
    private EditText input_notes = null;
    private ImageView btn_return = null;
    private DepositPaymentPresenter depositPaymentPresenter = null;
    /**
     * Id from the last deposit-payment reply. While it is null, onResume skips the status query,
     * so a query happens only after a payment has been started.
     */
    private String paymentId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_security_deposit_payment);
        depositPaymentPresenter = new DepositPaymentPresenter(this, this);
        paymentResultQueryPresenter = new PaymentResultQueryPresenter(this);
        depositPaymentPresenter.getDepositFactoryDepositAmount();
        payment_method_list = findViewById(R.id.payment_method_list);
        input_notes = findViewById(R.id.input_notes);
        btn_pay = findViewById(R.id.btn_pay);
        tv_number = findViewById(R.id.tv_number);
        btn_return = findViewById(R.id.btn_return);
        tv_balance = findViewById(R.id.tv_balance);

        // 事件监听
        btn_return.setOnClickListener(v -> {
            finish();
        });

        // 支付方式列表
        marginPaymentMethodSelectionAdapter = new MarginPaymentMethodSelectionAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        payment_method_list.setLayoutManager(gridLayoutManager);
        // 设置默认间距
        int spacing = getResources().getDimensionPixelSize(R.dimen.fab_margin);
        payment_method_list.addItemDecoration(new CustomItemDecoration(spacing));
        payment_method_list.setAdapter(marginPaymentMethodSelectionAdapter);
        // The list is filled before the click listener is registered below, so setmData's
        // first-item callback does not fire here. The default selection is made further down
        // instead.
        marginPaymentMethodSelectionAdapter.setmData(ShopClassificationData.getPaymentData());
        marginPaymentMethodSelectionAdapter.setOnRecyclerViewItemClickListener(new MarginPaymentMethodSelectionAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, PaymentMethodSelectionBen paymentMethodSelectionBen) {
                // Moves the check mark to the tapped row and remembers its method for the pay
                // button.
                marginPaymentMethodSelectionAdapter.setThisPosition(position);
                selectedPaymentMethod = paymentMethodSelectionBen;
                marginPaymentMethodSelectionAdapter.notifyDataSetChanged();
            }
        });

        // 备注内容事件监听，最多 200 字
        input_notes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                int len = editable.length();
                // Text over 200 characters is cut back. setText runs this watcher again with the
                // 200-character text, and the cursor is put back at the end after setText moves
                // it. For example, pasting 250 characters leaves 200 and shows (200/200).
                if (len > 200) {
                    String str = editable.substring(0, 200);
                    input_notes.setText(str);
                    //设置新光标所在的位置
                    input_notes.setSelection(str.length());
                    len = str.length();
                }
                tv_number.setText("(" + len + "/200)");
            }
        });

        // 前往支付
        btn_pay.setOnClickListener(v -> {
                // Nothing happens when no method is selected, which can only occur when the list
                // is empty.
                if (selectedPaymentMethod != null) {
                    setSelect(selectedPaymentMethod, input_notes.getText().toString());
                }
        });

        // 设置默认值
        if (marginPaymentMethodSelectionAdapter.getItemCount() > 0) {
            selectedPaymentMethod = marginPaymentMethodSelectionAdapter.getItem(0);
            marginPaymentMethodSelectionAdapter.setThisPosition(0);
        }

        // 初始化微信支付管理器
        wechartUtils = WechartUtils.getInstance(this, "YOUR_WECHAT_APP_ID");

        WXPayEntryActivity.registAuthBack(new WXPayEntryActivity.Back() {
            @Override
            public void onSuccess(String code, String state) {

            }

            @Override
            public void onFiled(String errorCode) {

            }
        });

    }

    /**
     * @param paymentMethodSelectionBen 选择的支付方式
     */
    private void setSelect(PaymentMethodSelectionBen paymentMethodSelectionBen, String remark) {
        // Method code sent to the presenter: 1 when the chosen name equals the WeChat Pay label,
        // and 2 for any other method.
        if ("微信支付".equals(paymentMethodSelectionBen.getName_payment())) {
            depositPaymentPresenter.DepositPayment(1, remark);
        } else {
            depositPaymentPresenter.DepositPayment(2, remark);
        }
    }

    /**
     * @param context ：上下文
     *                跳转到 保证金支付页面
     */
    public static void start(Context context) {
        Intent intentLogin = new Intent(context, SecurityDepositPaymentActivity.class);
        context.startActivity(intentLogin);
    }


    @Override
    public void onError(String error) {
        ToastUtils.ShowToast(this, error);

    }

    @Override
    public void onDepositFactoryDepositAmount(ReturnDepositFactoryDepositAmountBen returnDepositFactoryDepositAmountBen) {
        String json = JSON.toJSONString(returnDepositFactoryDepositAmountBen); //将JavaBean转换为JSON字符串
        Log.d("获取工厂保证金金额", json);

        // The label is set to the unpaid text whatever the response holds.
        tv_balance.setText("未缴纳");

        returnDepositFactoryDepositAmountBen.getData();

    }

    @Override
    public void onDepositPayment(ReturnOrderPaymentBen returnorderCustomizationPayEarnestMoneyBen) {
        // Kept so that onResume can query this payment's status after the user comes back from the
        // payment app.
        paymentId = returnorderCustomizationPayEarnestMoneyBen.getData().getPaymentId();

        ReturnOrderPaymentBen.DataBean data = returnorderCustomizationPayEarnestMoneyBen.getData();
        // 调取支付方法

        if (data.getAlipay() == null) {
            startWechatPay(data);
        } else {
            setAlipayPayment(data);
        }

    }

    @Override
    public void onDepositInfo(ReturnDepositInfoBen returnDepositInfoBen) {
        // 保证金金额
        returnDepositInfoBen.getData().getDepositAmount();
        // 保证金缴纳状态
        returnDepositInfoBen.getData().getStatus();

    }

    private void setAlipayPayment(ReturnOrderPaymentBen.DataBean data) {
        // payV2 blocks until the Alipay flow ends, so it runs off the main thread, and its result
        // map is posted to mHandler tagged with SDK_PAY_FLAG.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(SecurityDepositPaymentActivity.this);
            Map<String, String> result = alipay.payV2(AlipayOrderStrHelper.getOrderInfo(data), true);
            Log.i("支付宝SDK返回：==", result.toString());
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 2;
    /**
     * Built with the no-argument constructor while the activity is constructed, so messages from
     * the pay thread are handled on the main thread's looper.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    break;
                }
                default:
                    break;
            }
        }


    };

    private WechartUtils wechartUtils;

    private void startWechatPay(ReturnOrderPaymentBen.DataBean data) {
        // 微信支付
        ReturnOrderPaymentBen.DataBean.WechatBean wechatBean = data.getWechat();
        // 微信支付 开始支付
        String packageName = getApplicationContext().getPackageName();
        // The package name comes from the application context and is passed with the fields from
        // the reply's wechat section.
        wechartUtils.pay(this, wechatBean.getAppId(), wechatBean.getPartnerId(), packageName, wechatBean.getPartnerId(), wechatBean.getNonceStr(), wechatBean.getTimeStamp(), wechatBean.getSign());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after onCreate, and any resume before a payment reply, has no payment
        // to check.
        if (paymentId == null) {
            return;
        }
        paymentResultQueryPresenter.OrderCustomizationPayEarnestMoney(paymentId);
    }

    @Override
    protected void onDestroy() {
        // Releases both presenters and the WeChat registration, and clears the WXPayEntryActivity
        // callback registered in onCreate.
        depositPaymentPresenter.onDestroy();
        paymentResultQueryPresenter.onDestroy();
        wechartUtils.unregisterApp(this);
        WXPayEntryActivity.unregistAuthBack();
        super.onDestroy();
    }

    @Override
    public void onPaymentResultQuery(ReturnPaymentResultQueryBen resultQueryBen) {
        String status = "";
        // 支付状态（0待校验 1未支付 2支付中 3已支付 10支付失败11已撤销12已取消）
        switch (resultQueryBen.getData()) {
            case 0:
                status = "待校验";
                break;
            case 1:
                status = "未支付";
                break;
            case 2:
                status = "支付中";
                break;
            case 3:
                status = "支付成功";
                // 支付成功以后再刷新数据
                depositPaymentPresenter.DepositInfo();
                break;
            case 10:
                status = "支付失败";
                break;
            case 11:
                status = "已撤销";
                break;
            case 12:
                status = "已取消";
                break;
            default:
                status = "未知状态";
                break;
        }

        ToastUtils.ShowToast(this, status);
        // The screen closes after any status, including unpaid or still in progress.
        finish();
    }
}
