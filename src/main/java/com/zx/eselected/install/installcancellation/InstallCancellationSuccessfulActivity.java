/*
 * Shows an 8-second countdown after a successful cancellation, then logs the user out locally and
 * opens the login screen. The countdown's onFinish does the logout: it clears the user info, sets
 * the not-logged-in status, starts LoginActivity and finishes. onDestroy cancels the timer and, if
 * the screen is closing while the user still counts as logged in, runs that same onFinish, so
 * leaving early still ends the session.
 */
package com.zx.eselected.install.installcancellation;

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

public class InstallCancellationSuccessfulActivity extends BaseActivity {
    private ImageView btn_return = null;
    private TextView tv_countdown = null;
    /**
     * Kept as a field so onDestroy can cancel it and call its onFinish directly.
     */
    private CountDownTimer timer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_cancellation_successful);
        btn_return = findViewById(R.id.btn_return);
        tv_countdown = findViewById(R.id.tv_countdown);


        btn_return.setOnClickListener(v -> {
            finish();
        });


        // After the countdown the local login is cleared and the login screen is shown
       timer = new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, so a tick at 7995 ms shows 7 and one at
                // 1200 ms shows 1. The last second is usually never shown before onFinish.
                tv_countdown.setText( ((int) millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                User.getInstance(InstallCancellationSuccessfulActivity.this).clearUserInfo();
                // Runs before finish(), so by the time the screen is destroyed after a normal
                // countdown, the login status has already changed.
                User.getInstance(InstallCancellationSuccessfulActivity.this).statusToNotLogin();
                LoginActivity.start(InstallCancellationSuccessfulActivity.this);
                finish();
            }
        };

        timer.start();

    }



    public static void start(Context context) {
        Intent intent = new Intent(context, InstallCancellationSuccessfulActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops a pending tick or a second onFinish from firing after the
        // activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        // Leaving before the countdown ends still logs the cancelled account out and opens login.
        if (isFinishing() && User.getInstance(this).isLogin()) {
            // Called directly on the cancelled timer object, so the logout and navigation run at
            // once, not after the remaining seconds.
            timer.onFinish();
        }
        super.onDestroy();
    }
}
