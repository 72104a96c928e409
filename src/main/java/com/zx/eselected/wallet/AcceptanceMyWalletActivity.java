/*
 * Wallet home screen: it inflates the wallet layout, wires the back button to close the screen,
 * and wires three rows to open the change-details list, the account-binding screen and the payouts
 * screen. Each target is opened through that activity's own static start helper, with this
 * activity passed as the Context.
 */
package com.zx.eselected.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.acceptance.mine.account.AccountBindingActivity;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.wallet.payouts.mypayouts.HomePayoutsActivity;

public class AcceptanceMyWalletActivity extends BaseActivity {

    private ImageView btn_return = null;
    private TextView tv_balance = null ;
    private RelativeLayout btn_details = null ;
    private RelativeLayout btn_withdraw_your_account = null ;
    private RelativeLayout btn_payouts = null ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptance_my_wallet);
        // Views have to be looked up after setContentView, because findViewById searches the
        // inflated layout and would return null if called before it.
        setInitializationView();
    }

    private void setInitializationView() {
        btn_return = (ImageView) findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> finish());
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        btn_details = (RelativeLayout) findViewById(R.id.btn_details);
        btn_payouts = (RelativeLayout) findViewById(R.id.btn_payouts);
        btn_withdraw_your_account = (RelativeLayout) findViewById(R.id.btn_withdraw_your_account);
        btn_details.setOnClickListener(view -> ChangeDetailsListActivity.start(AcceptanceMyWalletActivity.this));
        btn_withdraw_your_account.setOnClickListener(view -> AccountBindingActivity.start(AcceptanceMyWalletActivity.this));
        btn_payouts.setOnClickListener(view -> HomePayoutsActivity.start(AcceptanceMyWalletActivity.this));
    }


    /**
     * Needs no extras because this screen reads no input from its Intent. The caller's Context is
     * the one that launches it.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AcceptanceMyWalletActivity.class));
    }
}
