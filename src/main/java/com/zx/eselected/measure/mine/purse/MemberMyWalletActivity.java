/*
 * Shows the measurer's wallet balance and links to related wallet screens. On create it asks
 * WalletDetailsPresenter for wallet info, and the presenter answers through the WalletDetailsView
 * callbacks: onMineWalletInfo writes the balance into the text view and onError shows a toast. The
 * return button and three rows share one onClick switch (close, details, account binding, payout
 * history), while the payout row has its own lambda that opens the payout screen. The presenter
 * lives as long as the activity and is released in onDestroy.
 */
package com.zx.eselected.measure.mine.purse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.purse.entity.ReturnMineWalletInfoBen;
import com.zx.eselected.measure.mine.account.MeasureBindingActivity;
import com.zx.eselected.wallet.ChangeDetailsListActivity;
import com.zx.eselected.wallet.payouts.list.CashOutListActivity;
import com.zx.eselected.wallet.payouts.mypayouts.HomePayoutsActivity;
import com.zx.eselected.wallet.presenter.WalletDetailsPresenter;
import com.zx.eselected.wallet.view.WalletDetailsView;

import java.math.BigDecimal;

/**
 * 量房师的钱包页面
 */
public class MemberMyWalletActivity extends BaseActivity implements WalletDetailsView, View.OnClickListener {
    private WalletDetailsPresenter walletDetailsPresenter = null;
    private ImageView btn_return = null;
    private TextView tv_balance = null;
    private RelativeLayout btn_details = null, btn_withdraw_your_account = null, btn_payouts = null, btn_Withdrawal_history = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        setInitializationView();
    }

    private void setInitializationView() {
        // This activity is passed both as context and as the WalletDetailsView that receives
        // onMineWalletInfo or onError.
        walletDetailsPresenter = new WalletDetailsPresenter(this, this);
        walletDetailsPresenter.getMineWalletInfo();
        btn_return = findViewById(R.id.btn_return);
        tv_balance = findViewById(R.id.tv_balance);
        btn_details = findViewById(R.id.btn_details);
        btn_withdraw_your_account = findViewById(R.id.btn_withdraw_your_account);
        btn_Withdrawal_history = findViewById(R.id.btn_Withdrawal_history);
        btn_details.setOnClickListener(this);
        btn_return.setOnClickListener(this);
        btn_withdraw_your_account.setOnClickListener(this);
        btn_Withdrawal_history.setOnClickListener(this);
        btn_payouts = findViewById(R.id.btn_payouts);
        // The payout row is not part of the onClick switch below; this lambda is its only handler.
        btn_payouts.setOnClickListener((View v) -> {
            //提现
            //跳转到提现界面
            HomePayoutsActivity.start(MemberMyWalletActivity.this);
        });
    }

    /**
     * @param mContext
     * @describe 开启方法
     */
    public static void start(Context mContext) {
        // No extras are passed; the screen loads its data itself.
        Intent intent = new Intent(mContext, MemberMyWalletActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.ShowToast(this, msg);
    }

    @Override
    public void onMineWalletInfo(ReturnMineWalletInfoBen returnMineWalletInfoBen) {
        // BigDecimal.toString keeps the value's scale, so a balance held as 12.50 shows as "12.50"
        // rather than "12.5".
        BigDecimal balance = returnMineWalletInfoBen.getData().getBalance();
        tv_balance.setText(balance.toString());
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here do nothing; btn_payouts never reaches this method because it has its
        // own listener.
        switch (v.getId()) {
            case R.id.btn_details:
                //明细
                ChangeDetailsListActivity.start(this);
                break;
            case R.id.btn_return:
                //返回
                finish();
                break;
            case R.id.btn_withdraw_your_account:
                //绑定提现账户
                MeasureBindingActivity.start(this);
                break;
            case R.id.btn_Withdrawal_history:
                //提现记录
                CashOutListActivity.start(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter was created in setInitializationView from onCreate, so it is set by the
        // time this runs.
        walletDetailsPresenter.onDestroy();
    }
}
