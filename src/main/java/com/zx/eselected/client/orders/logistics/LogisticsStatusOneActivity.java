/*
 * Shows the first logistics status layout. The return button closes the screen, and the
 * dissatisfied button moves on to LogisticsStatusTwoActivity, the next screen in the chain of
 * status screens.
 */
package com.zx.eselected.client.orders.logistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

public class LogisticsStatusOneActivity  extends BaseActivity{


    private ImageView btn_return = null;
    private TextView btn_dissatisfied = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_status_one);

        btn_return = findViewById(R.id.btn_return);
        btn_dissatisfied = findViewById(R.id.btn_dissatisfied);

        btn_return.setOnClickListener(view -> finish());

        btn_dissatisfied.setOnClickListener(view -> LogisticsStatusTwoActivity.start(LogisticsStatusOneActivity.this));

    }



    /**
     * The intent targets LogisticsStatusTwoActivity, so calling this opens the second status
     * screen, the same one the dissatisfied button opens.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LogisticsStatusTwoActivity.class);
        context.startActivity(intent);
    }

}
