/*
 * Withdrawal screen that loads the wallet balance through WalletWithdrawalsPresenter, shows it and
 * pre-fills the amount field with it. A typed amount is submitted as a withdrawal request. The
 * presenter calls onWalletInfo and onWalletWithdrawals on the main thread, and a successful
 * withdrawal triggers another balance load so the shown figure updates. The balance text is also
 * cached in amount through a Handler message, so tapping the field can restore it.
 */
package com.zx.eselected.wallet.payouts.mypayouts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;

import java.math.BigDecimal;

/** 申请提现页面 */
public class HomePayoutsActivity extends BaseActivity implements WalletWithdrawalsView {
    private ImageView btn_return = null;
    private TextView tv_balance = null;
    private TextView btn_submit = null;
    private TextView btn_all_payouts = null;
    private EditText input_amount = null;
    /**
     * Last loaded balance as text. It stays empty until the first onWalletInfo message has been
     * handled.
     */
    private String amount;

    private WalletWithdrawalsPresenter walletWithdrawalsPresenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_payouts);
        // The presenter is created before the listeners that call it are set, and it is released
        // in onDestroy.
        walletWithdrawalsPresenter = new WalletWithdrawalsPresenter(HomePayoutsActivity.this, this);
        btn_return = findViewById(R.id.btn_return);
        tv_balance = findViewById(R.id.tv_balance);
        btn_all_payouts = findViewById(R.id.btn_all_payouts);
        input_amount = findViewById(R.id.input_amount);
        btn_submit = (TextView) findViewById(R.id.btn_submit);

        btn_return.setOnClickListener(v -> finish());

        // 初始化
        walletWithdrawalsPresenter.setWalletInfoDta();

        // 输入框点击
        input_amount.setOnClickListener(v -> {
            // 余额尚未加载
            if (TextUtils.isEmpty(amount)) {
                return;
            }
            // Tapping the field writes the cached balance back into it, replacing whatever the
            // user had typed.
            BigDecimal bigDecimal = new BigDecimal(amount);
            input_amount.setText(""+bigDecimal);
        });

        // 申请提现按钮点击
        btn_submit.setOnClickListener(v -> {
            String inputAmount = input_amount.getText().toString();

            // 判空提示
            if (TextUtils.isEmpty(inputAmount)) {
                ToastUtils.ShowToast(HomePayoutsActivity.this, "提现金额不为空！");
                return;
            }

            // Only emptiness and number format are checked here. Any value BigDecimal accepts,
            // such as "0.5" or "-1", is passed on unchanged.
            BigDecimal bigDecimal;
            try {
                bigDecimal = new BigDecimal(inputAmount);
            } catch (NumberFormatException e) {
                ToastUtils.ShowToast(HomePayoutsActivity.this, "提现金额格式不正确！");
                return;
            }
            walletWithdrawalsPresenter.setWalletWithdrawalsDta(bigDecimal);

        });

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HomePayoutsActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onWalletWithdrawals(WalletWithdrawalsBen walletWithdrawalsBen) {

        // The server message is shown for each response the presenter forwards. The presenter
        // shown forwards only code 200, so the balance reload below follows every such call.
        ToastUtils.ShowToast(HomePayoutsActivity.this, walletWithdrawalsBen.getMsg());

        // 提现成功后刷新余额
        if (walletWithdrawalsBen.getCode() == 200) {
            walletWithdrawalsPresenter.setWalletInfoDta();
        }
    }

    @Override
    public void onWalletInfo(WalletInfoBen walletInfoBen) {
        // The balance reaches amount through a message posted to handler, so amount is set only
        // when the main looper processes that message, after this method has returned.
        Message message = new Message();
        message.what = 1;
        message.obj = "" + walletInfoBen.getData().getBalance();
        handler.sendMessage(message);
        tv_balance.setText("￥" + walletInfoBen.getData().getBalance());
        // 输入框初始次提现金额
        input_amount.setText(""+walletInfoBen.getData().getBalance());
    }

    /**
     * Built during construction on the main thread, so it dispatches on the main looper. It acts
     * only on what 1 and reports every message as handled.
     */
    private final Handler handler = new Handler(message -> {
        if (message.what == 1) {
            amount = message.obj.toString();
        }
        return true;
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending balance and withdrawal requests so their callbacks do not reach the
        // finished activity.
        walletWithdrawalsPresenter.onDestroy();
    }
}
