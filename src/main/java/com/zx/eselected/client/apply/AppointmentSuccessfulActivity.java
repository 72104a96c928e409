/*
 * Shows a fixed confirmation screen opened through start. Both the back arrow and the complete
 * button just finish it, returning to whatever screen lies below in the back stack.
 */
package com.zx.eselected.client.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

/**
 * 预约成功：定制申请提交后的结果页
 */
public class AppointmentSuccessfulActivity extends BaseActivity {

    private ImageView btn_return = null;
    private TextView btn_complete = null;

    /**
     * The caller should pass an Activity context, since no new-task flag is added to the intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AppointmentSuccessfulActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_successful);
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(v -> finish());
        btn_complete = findViewById(R.id.btn_complete);
        btn_complete.setOnClickListener(v -> finish());
    }
}
