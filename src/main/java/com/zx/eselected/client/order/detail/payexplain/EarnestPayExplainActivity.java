/*
 * Shows a payment explanation screen whose confirm button works only after a countdown, then
 * finishes with RESULT_OK for the caller of startForResult. A Handler ticks once a second from
 * mCount 3 and rewrites the button label with the seconds left. It stops rescheduling at zero and
 * sets full opacity.
 */
package com.zx.eselected.client.order.detail.payexplain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

/**
 * 定金說明
 */

public class EarnestPayExplainActivity extends BaseActivity {
    private TextView mConfirmBtn = null;
    /**
     * Seconds left on the countdown; the click guard reads it, so the button only works once the
     * handler has counted down to 0.
     */
    private int mCount = 3;
    public static void startForResult(Activity context,int requestCod) {
        Intent intent = new Intent(context, EarnestPayExplainActivity.class);
        context.startActivityForResult(intent,requestCod);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnest_pay_explain);
        initTitleBack();

        mConfirmBtn = (TextView) findViewById(R.id.confirm_btn);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays inactive until the countdown has finished
                if(mCount > 0) {
                    return;
                }

                setResult(RESULT_OK);
                finish();
            }
        });

        // Starts the countdown: ticks near 1, 2 and 3 seconds show 3, 2 and 1 and decrement, and
        // the tick near 4 seconds finds 0 and stops.
        mHandler.sendEmptyMessageDelayed(1,1000);
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so the handler no longer rewrites the button after the screen is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1) {
                // At 0 this label is replaced at once by the label without seconds.
                mConfirmBtn.setText("已阅读并同意以上内容（"+mCount+"秒）");
                if(mCount == 0) {
                    mConfirmBtn.setText("已阅读并同意以上内容");
                    mConfirmBtn.setAlpha(1.0f);
                } else {
                    --mCount;
                    mHandler.sendEmptyMessageDelayed(1,1000);
                }
            }
        }
    };
}
