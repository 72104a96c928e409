/*
 * Shows the third refund status layout and offers only a return button, which finishes the screen
 * and returns to whatever started it. The static start method opens it and needs only a context
 * that can start activities.
 */
package com.zx.eselected.client.orders.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

/**
 * @classDescription：退款状态
 */
public class RefundStatusThreeActivity  extends BaseActivity{


    private ImageView btn_return = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_status_three);

        btn_return = findViewById(R.id.btn_return);


        btn_return.setOnClickListener(view -> finish());

    }



    public static void start(Context context) {
        Intent intent = new Intent(context, RefundStatusThreeActivity.class);
        context.startActivity(intent);
    }

}
