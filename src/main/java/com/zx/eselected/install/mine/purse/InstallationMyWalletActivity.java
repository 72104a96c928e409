/*
 * Shows the installer's wallet screen with a back button, a balance label and two rows. One row
 * opens ChangeDetailsListActivity for the change details, and the other opens
 * InstallationBindingActivity to bind a withdrawal card. start launches the screen with a plain
 * Intent.
 */
package com.zx.eselected.install.mine.purse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.install.mine.account.InstallationBindingActivity;
import com.zx.eselected.wallet.ChangeDetailsListActivity;

public class InstallationMyWalletActivity extends BaseActivity{
    private ImageView btn_return = null;
    private TextView tv_balance = null;
    private RelativeLayout btn_details = null;
    private RelativeLayout btn_withdraw_your_account = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installation_my_wallet);
        // The layout must be set first, since every findViewById call in InitializationView needs
        // the inflated views.
        InitializationView();

    }

    private void InitializationView() {
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(v -> finish());
        tv_balance = findViewById(R.id.tv_balance);
        btn_details = findViewById(R.id.btn_details);
        btn_withdraw_your_account = findViewById(R.id.btn_withdraw_your_account);
        // Inside these lambdas this still refers to the activity, so both target screens are
        // started from this activity as their Context.
        btn_details.setOnClickListener(v -> ChangeDetailsListActivity.start(this));
        btn_withdraw_your_account.setOnClickListener(v -> InstallationBindingActivity.start(this));
    }
    /**
     * Static launcher, so callers need no knowledge of the Intent; no extras are passed.
     */
    public static void start(Context content) {
        Intent intent = new Intent(content, InstallationMyWalletActivity.class);
        content.startActivity(intent);
    }
}
