/*
 * Final screen after a successful cancellation. It shows an 8-second countdown in whole seconds.
 * When the countdown ends, the stored user info is cleared, the user is marked as logged out, the
 * login screen opens and this screen finishes. onDestroy cancels the timer. If the screen is
 * finishing while the user still counts as logged in, it runs the same logout step at once, so
 * leaving early through the return button still ends the session.
 */
package com.zx.eselected.acceptance.acceptancecancellation;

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

public class AcceptanceCancellationSuccessfulActivity extends BaseActivity {
    private ImageView btn_return = null;//返回按钮
    private TextView tv_countdown = null;//倒计时
    private CountDownTimer timer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptance_cancellation_successful);

        btn_return = findViewById(R.id.btn_return);
        tv_countdown = findViewById(R.id.tv_countdown);

        btn_return.setOnClickListener(view -> {
            finish();
        });


        timer = new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast comes before the division and integer division truncates, so 7400 ms
                // left shows "7秒".
                tv_countdown.setText((int) millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // The user data is cleared before the login screen starts, so that screen opens
                // with no saved account.
                User.getInstance(AcceptanceCancellationSuccessfulActivity.this).clearUserInfo();
                User.getInstance(AcceptanceCancellationSuccessfulActivity.this).statusToNotLogin();
                LoginActivity.start(AcceptanceCancellationSuccessfulActivity.this);
                finish();

            }
        }.start();
    }


    /**
     * 启动界面
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AcceptanceCancellationSuccessfulActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Cancelled first so the timer cannot call onFinish again after the activity is gone.
            timer.cancel();
        }
        // Leaving before the countdown ends still logs the cancelled account out and opens login.
        if (isFinishing() && User.getInstance(this).isLogin()) {
            // Calls onFinish directly to run the logout step synchronously. The timer was
            // cancelled above, so it cannot run this step a second time.
            timer.onFinish();
        }
        super.onDestroy();
    }
}
