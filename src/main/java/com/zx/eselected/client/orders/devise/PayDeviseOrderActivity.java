/*
 * Payment step for a design order, started from DeviseSelectionOrderActivity through start with no
 * extras. The return arrow finishes this screen. The installation-confirmation button opens
 * DesignPaymentCompletedActivity on top without finishing this one, so going back from the
 * completed screen returns here.
 */
package com.zx.eselected.client.orders.devise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

public class PayDeviseOrderActivity extends BaseActivity {

    private ImageView btn_return=null;
    private TextView btn_installation_confirmation=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_devise_order);
        btn_return=(ImageView)findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> {
            finish();
        });

        btn_installation_confirmation=(TextView)findViewById(R.id.btn_installation_confirmation);
        btn_installation_confirmation.setOnClickListener(view -> {
            // Inside the lambda, this refers to the activity, which start uses as the Context for
            // the new intent.
            DesignPaymentCompletedActivity.start(this);
        });
    }

    public static void start(Context context) {
        Intent mIntent = new Intent(context, PayDeviseOrderActivity.class);
        context.startActivity(mIntent);
    }

}
