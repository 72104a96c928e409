/*
 * Shows an intro screen for the non-designer customization request. Back finishes it, and next
 * opens the second step on top. This screen stays in the back stack, so returning from step two
 * lands here again.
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
 * 非设计师定制申请（第一步）：说明页，下一步进入定制需求的填写
 */
public class NonDesignerApplicationOneActivity extends BaseActivity {

    private ImageView btn_return = null;
    private TextView btn_next = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, NonDesignerApplicationOneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_designer_application_one);
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(v -> finish());
        btn_next = findViewById(R.id.btn_next);
        // Inside the lambda, this is the enclosing activity, so the second step starts from an
        // Activity context.
        btn_next.setOnClickListener(v -> NonDesignerApplicationTwoActivity.start(this));
    }
}
