/*
 * Shows the third logistics status layout. The return button closes it, and the dissatisfied
 * button opens LogisticsStatusFourActivity, the last screen of the chain.
 * LogisticsStatusTwoActivity reaches this screen by building its intent directly.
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
 * @classDescription：物流状态3
 */
public class LogisticsStatusThreeActivity extends BaseActivity{


    private ImageView btn_return = null;
    private TextView btn_dissatisfied = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_status_three);

        btn_return = findViewById(R.id.btn_return);
        btn_dissatisfied = findViewById(R.id.btn_dissatisfied);

        btn_return.setOnClickListener(view -> finish());
        // Inside the lambda, this is the activity itself, so it serves as the context for opening
        // the next screen.
        btn_dissatisfied.setOnClickListener(view -> LogisticsStatusFourActivity.start(this));

    }



    /**
     * The intent targets LogisticsStatusFourActivity, so calling this opens the fourth status
     * screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LogisticsStatusFourActivity.class);
        context.startActivity(intent);
    }

}
