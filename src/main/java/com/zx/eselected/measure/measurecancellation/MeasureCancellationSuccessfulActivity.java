/*
 * Confirmation screen shown after a successful cancellation. It counts down eight seconds, then
 * clears the stored user, marks the session as logged out and opens the login screen. The timer
 * field is shared with onDestroy, which cancels it and, if the screen is finishing while the user
 * still counts as logged in, runs the same finish step at once.
 */
package com.zx.eselected.measure.measurecancellation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.login.LoginActivity;
import com.zx.eselected.client.network.BaseActivity;

public class MeasureCancellationSuccessfulActivity extends BaseActivity {
    private ImageView btn_return = null;
    private TextView tv_countdown = null;
    private CountDownTimer timer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_cancellation_successful);

        btn_return = findViewById(R.id.btn_return);
        tv_countdown = findViewById(R.id.tv_countdown);

        btn_return.setOnClickListener(view -> {
            finish();
        });

        timer = new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, so whole seconds are truncated: 7950 ms
                // left shows 7秒.
                tv_countdown.setText((int) millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                User.getInstance(MeasureCancellationSuccessfulActivity.this).clearUserInfo();

                User.getInstance(MeasureCancellationSuccessfulActivity.this).statusToNotLogin();

                LoginActivity.start(MeasureCancellationSuccessfulActivity.this);
                // Finishing after starting login removes this screen, so going back from the login
                // screen does not return here.
                finish();
            }
        }.start();

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MeasureCancellationSuccessfulActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Leaving before the countdown ends still logs the cancelled account out and opens login.
        if (isFinishing() && User.getInstance(this).isLogin()) {
            timer.onFinish();
        }
        super.onDestroy();
    }
}
