/*
 * A fixed screen confirming that a design order payment is complete. start opens it without
 * extras, and the return arrow calls finish, going back to the screen beneath it on the back
 * stack.
 */
package com.zx.eselected.client.orders.devise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

public class DesignPaymentCompletedActivity extends BaseActivity {

    private ImageView btn_return=null;

    public static void start(Context context) {
        Intent mIntent = new Intent(context, DesignPaymentCompletedActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_order_payment_completed);
        btn_return=(ImageView)findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> {
            finish();
        });
    }
}
