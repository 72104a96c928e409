/*
 * Confirms a successful stationing application; the back arrow and the return-to-personal-center
 * button both just finish this activity, so control drops back to whatever activity lies beneath
 * it.
 */
package com.zx.eselected.client.mine.enterapply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

/**
 * 进驻成功
 */

public class SuccessfullySettledActivity extends BaseActivity {

    private ImageView btn_return = null;
    private TextView btn_return_personal_center=null;
    /**
     * Opened by the application forms after a successful submission; it needs no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SuccessfullySettledActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successfully_settled);
        setupGoBack();
        sePersonalCenter();
    }

    //左上角的返回按钮
    private void setupGoBack() {
        btn_return = (ImageView) findViewById(R.id.btn_return);
        btn_return.setOnClickListener(v -> {
            finish();
        });

    }


    /**
     * Despite the button's label, it only finishes this activity, the same as the back arrow.
     */
    private void sePersonalCenter(){
        btn_return_personal_center=(TextView)findViewById(R.id.btn_return_personal_center);
        btn_return_personal_center.setOnClickListener(v->{
            finish();
        });
    }
}
