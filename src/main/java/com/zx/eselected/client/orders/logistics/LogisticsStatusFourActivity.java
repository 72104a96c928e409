/*
 * Shows the fourth logistics status layout, whose only control is a return button that closes the
 * screen. The static start method opens it from any context that can start activities.
 * LogisticsStatusThreeActivity reaches this screen through its dissatisfied button and through its
 * own start method.
 */
package com.zx.eselected.client.orders.logistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

public class LogisticsStatusFourActivity extends BaseActivity{


    private ImageView btn_return = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_status_four);

        btn_return = findViewById(R.id.btn_return);

        btn_return.setOnClickListener(view -> finish());
    }



    public static void start(Context context) {
        Intent intent = new Intent(context, LogisticsStatusFourActivity.class);
        context.startActivity(intent);
    }

}
