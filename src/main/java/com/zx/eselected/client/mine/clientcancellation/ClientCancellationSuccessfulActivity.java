/*
 * Final cancellation screen: an 8-second countdown, updated once a second, ends by clearing the
 * stored user data, marking the user as not logged in, opening the login screen and finishing. The
 * timer is kept in a field so that onDestroy can cancel it and, when the screen is being finished,
 * run the same logout steps directly.
 */
package com.zx.eselected.client.mine.clientcancellation;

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
 * 名称：注销用户（成功）
 */

public class ClientCancellationSuccessfulActivity extends BaseActivity {

    private ImageView btn_return = null;
    private TextView tv_countdown = null;
    private CountDownTimer timer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_cancellation_successful);

        //UI
        btn_return = findViewById(R.id.btn_return);
        tv_countdown = findViewById(R.id.tv_countdown);
        btn_return.setOnClickListener(view -> finish());
        // 8000 ms in total with a 1000 ms interval; (int) l / 1000 casts first and then divides,
        // so a tick with 7995 ms left shows "7秒".
        timer = new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long l) {
                tv_countdown.setText((int) l / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Clearing the data comes before the status change and the login screen, so login
                // opens with no stored user left.
                User.getInstance(ClientCancellationSuccessfulActivity.this).clearUserInfo();
                User.getInstance(ClientCancellationSuccessfulActivity.this).statusToNotLogin();
                LoginActivity.start(ClientCancellationSuccessfulActivity.this);
                finish();
            }
        }.start();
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

    //依赖跳转
    public static void start(Context context) {
        Intent intent = new Intent(context, ClientCancellationSuccessfulActivity.class);
        context.startActivity(intent);
    }
}
