/*
 * Shows the second refund status layout. Its return button finishes the screen, which hands
 * control back to the screen below it in the back stack. The static start method builds an
 * explicit intent to open the screen from a given context.
 */
package com.zx.eselected.client.orders.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

public class RefundStatusTwoActivity  extends BaseActivity{


    private ImageView btn_return = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_status_two);

        btn_return = findViewById(R.id.btn_return);


        btn_return.setOnClickListener(view -> finish());

    }



    public static void start(Context context) {
        Intent intent = new Intent(context, RefundStatusTwoActivity.class);
        context.startActivity(intent);
    }

}
