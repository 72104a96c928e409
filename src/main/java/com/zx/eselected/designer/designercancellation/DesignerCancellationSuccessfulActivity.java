/*
 * Shows an eight-second countdown after the designer account is cancelled. When it ends, the
 * screen clears the stored user info, marks the user logged out, opens LoginActivity and closes
 * itself.
 */
package com.zx.eselected.designer.designercancellation;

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

public class DesignerCancellationSuccessfulActivity extends BaseActivity {
    private ImageView btn_return = null;
    private TextView tv_countdown = null;
    private CountDownTimer timer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer_cancellation_successful);
        btn_return = findViewById(R.id.btn_return);
        tv_countdown = findViewById(R.id.tv_countdown);

        btn_return.setOnClickListener(v->{
            finish();
        });

         timer = new CountDownTimer(8*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, and integer division drops the fraction,
                // so 4999 ms left shows 4.
                int s = (int) millisUntilFinished/1000;
                tv_countdown.setText(s+"秒");
            }

            @Override
            public void onFinish() {
                User.getInstance(DesignerCancellationSuccessfulActivity.this).clearUserInfo();
                //更新用户登录信息
                User.getInstance(DesignerCancellationSuccessfulActivity.this).statusToNotLogin();
                LoginActivity.start(DesignerCancellationSuccessfulActivity.this);
                finish();
            }
        };
        timer.start();

    }

    public static void start(Context context){
        Intent intent = new Intent(context, DesignerCancellationSuccessfulActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancelled first so the timer cannot call onFinish on its own after this screen is gone.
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
