/*
 * Shows the details of one withdrawal. start() puts the id into the intent under "ID", onCreate
 * reads it back and asks the presenter to load the record, and the presenter calls back
 * onCashOutDetaill on success.
 */
package com.zx.eselected.wallet.payouts.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

/**
 * 提现管理详情
 * */
public class CashOutDetaillActivity  extends BaseActivity implements CashOutDetaillView   {
    private ImageView btn_return = null;
    private CashOutDetaillPresenter cashOutDetaillPresenter = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out_detaill);
        btn_return = (ImageView) findViewById(R.id.btn_return);
        // The back button only closes this screen.
        btn_return.setOnClickListener(( v ) -> {
            finish();
        });
        // The presenter must exist before the request below and before onDestroy, which calls it
        // without a null check.
        cashOutDetaillPresenter = new CashOutDetaillPresenter(this,this);
        // This is null if the screen was opened without start(), and the manager then appends it
        // to the URL as the text "null".
        String id = getIntent().getStringExtra("ID");
        cashOutDetaillPresenter.setCashOutDetaillDta(id);
    }
    @Override
    public void onCashOutDetaill(CashOutDetaillBen cashOutDetaillBen) {

    }
    public static void start(Context context,String id) {
        Intent intent = new Intent(context, CashOutDetaillActivity.class);
        intent.putExtra("ID",id);
        context.startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests are released when the screen is destroyed, so a reply that arrives after that is
        // not delivered.
        cashOutDetaillPresenter.onDestroy();
    }
}
