/*
 * Shows the second logistics status layout. The return button closes the screen, while the
 * dissatisfied button pushes the third screen on top of it, so finishing that one brings the user
 * back here. The static start method, which LogisticsStatusOneActivity also uses, opens this
 * screen from any context.
 */
package com.zx.eselected.client.orders.logistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

/**
 * @classDescription：物流状态2
 */
public class LogisticsStatusTwoActivity  extends BaseActivity{


    private ImageView btn_return = null;
    private TextView btn_dissatisfied = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_status_two);

        btn_return = findViewById(R.id.btn_return);
        btn_dissatisfied = findViewById(R.id.btn_dissatisfied);

        // finish removes only this screen, which returns the user to whatever launched it.
        btn_return.setOnClickListener(view -> finish());

        // This opens LogisticsStatusThreeActivity and continues the chain.
        btn_dissatisfied.setOnClickListener(view -> startActivity(
                new Intent(LogisticsStatusTwoActivity.this, LogisticsStatusThreeActivity.class)));

    }



    public static void start(Context context) {
        Intent intent = new Intent(context, LogisticsStatusTwoActivity.class);
        context.startActivity(intent);
    }

}
