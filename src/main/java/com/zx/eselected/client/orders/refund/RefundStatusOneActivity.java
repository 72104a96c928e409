/*
 * Shows the first refund status layout, which the refund request screen opens from its device
 * confirmation button through the static start method. Its single return button finishes the
 * screen and hands control back to the screen below it, such as that request form.
 */
package com.zx.eselected.client.orders.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

public class RefundStatusOneActivity  extends BaseActivity{


    private ImageView btn_return = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_status_one);

        btn_return = findViewById(R.id.btn_return);


        btn_return.setOnClickListener(view -> finish());

    }



    public static void start(Context context) {
        Intent intent = new Intent(context, RefundStatusOneActivity.class);
        context.startActivity(intent);
    }

}
