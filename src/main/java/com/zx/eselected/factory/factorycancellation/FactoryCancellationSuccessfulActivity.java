/*
 * Confirms that cancellation was requested and runs an 8-second on-screen countdown. When it ends,
 * the local user data is cleared, the login state is set to logged out, and the login screen
 * opens. onDestroy cancels the timer. If the activity is finishing while the user is still logged
 * in, onDestroy also runs the same logout step itself.
 */
package com.zx.eselected.factory.factorycancellation;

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

/**
 * 承接方注销申请成功界面
 */
public class FactoryCancellationSuccessfulActivity extends BaseActivity {
    private ImageView btn_return = null;
    private TextView tv_countdown = null;
    private CountDownTimer timer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_cancellation_successful);
        btn_return = findViewById(R.id.btn_return);
        tv_countdown = findViewById(R.id.tv_countdown);
        btn_return.setOnClickListener(v -> finish());
        // 倒计时结束后退出登录并跳转登录页
        timer = new CountDownTimer(8000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The cast applies to millisUntilFinished before the division, and integer
                        // division truncates. For example, 5999 ms left shows "5秒".
                        tv_countdown.setText((int)millisUntilFinished / 1000 + "秒");
                    }
                    @Override
                    public void onFinish() {
                        // Clearing the user info and marking the user not logged in must both
                        // happen before LoginActivity starts.
                        User.getInstance(FactoryCancellationSuccessfulActivity.this).clearUserInfo();
                        User.getInstance(FactoryCancellationSuccessfulActivity.this).statusToNotLogin();
                        LoginActivity.start(FactoryCancellationSuccessfulActivity.this);
                        finish();
                    }
                }.start();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FactoryCancellationSuccessfulActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any further ticks or a later onFinish from the timer once the screen is
        // being destroyed.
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
