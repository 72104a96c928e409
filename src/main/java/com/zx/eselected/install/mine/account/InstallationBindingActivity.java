/*
 * Shows the bank-card binding form with a back button that finishes the activity; start launches
 * it with a plain Intent.
 */
package com.zx.eselected.install.mine.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

public class InstallationBindingActivity extends BaseActivity {

    private ImageView btn_return = null;
    private EditText input_bank_card_number = null;
    private EditText input_province = null;
    private EditText input_branch = null;
    private TextView btn_submit = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installation_binding);
        // The back button is looked up and given a listener here and again in InitializeView. The
        // later listener replaces this one, and both only call finish().
        btn_return = ((ImageView) findViewById(R.id.btn_return));
        btn_return.setOnClickListener(v -> finish());
        InitializeView();
    }

    private void InitializeView() {
        btn_return = findViewById(R.id.btn_return);
        input_province = findViewById(R.id.input_province);
        btn_submit = findViewById(R.id.btn_submit);
        btn_return.setOnClickListener(v -> finish());
    }

    /**
     * Builds an Intent with no extras for the given Context. InstallationMyWalletActivity calls
     * this with itself as the Context.
     */
    public static void start(Context content) {
        Intent intent = new Intent(content, InstallationBindingActivity.class);
        content.startActivity(intent);
    }
}
