/*
 * Confirms a finished cancellation and, after a three-second countdown, clears any stored user,
 * opens the login screen and closes itself. The return button cancels the countdown and closes the
 * screen without opening login. Both the return button and onDestroy cancel mTimer, so onFinish
 * cannot fire for a screen that is gone.
 */
package com.zx.eselected.client.logout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.login.LoginActivity;
import com.zx.eselected.client.network.BaseActivity;

public class LogoutSuccessActivity extends BaseActivity {

    private ImageView btn_return = null; //返回按钮变量
    private TextView tv_countdowns = null; //倒计时
    private CountDownTimer mTimer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_success);

        btn_return = (ImageView) this.findViewById(R.id.btn_return);
        tv_countdowns = (TextView) this.findViewById(R.id.tv_countdowns);

        // The timer is cancelled, so onFinish does not open the login screen after going back.
        btn_return.setOnClickListener(v -> {
            mTimer.cancel();
            this.finish();
        });

        // Runs for 3000 ms with a tick every 1000 ms. The label rounds up, so 2,998 ms
        // left shows as 3秒.
        mTimer = new CountDownTimer(3000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                runOnUiThread(() -> {
                    tv_countdowns.setText((millisUntilFinished + 999L) / 1000L + "秒");
                });
            }

            @Override
            public void onFinish() {
                //login page
                try {
                    // User info is cleared again here, although LogoutActivity already cleared it,
                    // so login opens with no stored user. Any exception is printed and swallowed,
                    // which leaves this screen open.
                    User mUser = User.getInstance(LogoutSuccessActivity.this);
                    if (mUser != null) {
                        //清理用户信息
                        mUser.clearUserInfo();
                    }
                    LoginActivity.start(LogoutSuccessActivity.this);
                    LogoutSuccessActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so a pending onFinish does not start login from a
        // destroyed activity.
        mTimer.cancel();
        super.onDestroy();
    }

    public static void start(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, LogoutSuccessActivity.class));
    }

}
