/*
 * Shows a binding-success screen that closes itself after eight seconds, or sooner when the return
 * button is tapped. It shows the remaining whole seconds meanwhile. The timer starts in onCreate
 * and is cancelled in onDestroy, so it stops ticking once the screen is destroyed.
 */
package com.zx.eselected.client.bindphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

public class BindingSuccessfulActivity extends BaseActivity {
    private ImageView btn_return = null;
    private TextView tv_countdown = null;
    private CountDownTimer timer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_successful);
        btn_return = (ImageView) findViewById(R.id.btn_return);
        tv_countdown = (TextView) findViewById(R.id.tv_countdown);
        btn_return.setOnClickListener((view) -> {
            finish();
        });

        timer = new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining time. For example, 7400 ms left shows
                // 7秒.
                int seconds = (int) millisUntilFinished / 1000;
                tv_countdown.setText(seconds + "秒");
            }

            @Override
            public void onFinish() {
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


    /**
     * Launches the screen without asking for a result, so callers get nothing back from it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindingSuccessfulActivity.class);
        context.startActivity(intent);
    }
}
