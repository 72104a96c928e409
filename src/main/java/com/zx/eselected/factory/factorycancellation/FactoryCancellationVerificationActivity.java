/*
 * Runs the verification step of account cancellation through FactoryCancellationViewPresenter.
 * Sending a code posts the phone number, starts a 60-second resend lockout and stores the uuid
 * from the reply. Submitting posts the typed code with that uuid. If the reply code is 200, the
 * cancellation request goes out, and a second 200 opens FactoryCancellationSuccessfulActivity. The
 * presenter calls back into the view methods only for replies with code 200.
 */
package com.zx.eselected.factory.factorycancellation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.factorycancellation.entity.FactoryCancellationResult;
import com.zx.eselected.factory.factorycancellation.entity.FactoryCancellationVerificationResult;
import com.zx.eselected.factory.factorycancellation.entity.FactoryPhoneNumberResult;

/**
 * 承接方注销验证界面
 */
public class FactoryCancellationVerificationActivity extends BaseActivity implements FactoryCancellationView {
   private ImageView btn_return = null;
    private EditText input_phone = null;
    private EditText input_code = null;
    private TextView btn_send_code = null;
    private TextView btn_submit = null;
    private CountDownTimer timer = null;
    private String uuid = null;
    private FactoryCancellationViewPresenter factoryCancellationViewPresenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_cancellation_verification);
        // The presenter keeps this activity as both its Context and its callback view, and
        // onDestroy releases its subscriptions.
        factoryCancellationViewPresenter = new FactoryCancellationViewPresenter(this,this);
        btn_return = findViewById(R.id.btn_return);
        input_phone = findViewById(R.id.input_phone);
        input_code = findViewById(R.id.input_code);
        btn_submit = findViewById(R.id.btn_submit);
        btn_send_code = findViewById(R.id.btn_send_code);
        btn_return.setOnClickListener(v -> {
            finish();
        });
        btn_submit.setOnClickListener(v -> {
            String code = input_code.getText().toString();
            // Only an empty check is done here. uuid is whatever the last send-code reply stored,
            // and it is null if no code was requested.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.ShowToast(this, "验证码不为空！");
            } else {
                factoryCancellationViewPresenter.getFactoryPhoneNumberData(code,uuid);
            }
        });
        btn_send_code.setOnClickListener(v -> {
            String phone = input_phone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.ShowToast(this, "手机号不为空！");
            } else {
                // The request is fired and the lockout starts straight away, whether or not the
                // request later succeeds.
                factoryCancellationViewPresenter.getFactoryCancellationVerificationData(phone);
                // Each tap creates a new 60000 ms timer with 1000 ms ticks and stores it in the
                // timer field, which onDestroy cancels.
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        btn_send_code.setText((int)millisUntilFinished / 1000 + "秒");
                        // The button is disabled on every tick, so it cannot be tapped while the
                        // countdown text shows.
                        btn_send_code.setEnabled(false);
                    }
                    @Override
                    public void onFinish() {
                        // When the countdown finishes, the label goes back to its start text and
                        // the button can be tapped again.
                        btn_send_code.setText("发送验证码");
                        btn_send_code.setEnabled(true);
                    }
                }.start();
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FactoryCancellationVerificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onError(String message) {
        ToastUtils.ShowToast(this,message);
    }

    @Override
    public void onFactoryCancellationVerification(FactoryCancellationVerificationResult factoryCancellationVerificationResult) {
        ToastUtils.ShowToast(this,factoryCancellationVerificationResult.getMsg());
        FactoryCancellationVerificationResult.DataBean factoryCancellationVerificationData = factoryCancellationVerificationResult.getData();
        Message msg = new Message();
        msg.what = 1;
        // The uuid ties the code the user types to this phone's request, and submit sends it back.
        // It is also posted through the handler below.
        uuid = factoryCancellationVerificationData.getUuid();
        msg.obj = uuid;
        handler.sendMessage(msg);
    }

    @Override
    public void onFactoryPhoneNumber(FactoryPhoneNumberResult designerPhoneNumberResult) {
        ToastUtils.ShowToast(this,designerPhoneNumberResult.getMsg());
        // The presenter forwards only 200 replies, so this check always passes in practice. It is
        // what chains the cancellation request after a successful code check.
        if (designerPhoneNumberResult.getCode() ==200){
           factoryCancellationViewPresenter.getFactoryCancellationData();
        }
    }

    @Override
    public void onFactoryCancellation(FactoryCancellationResult designerCancellationResult) {
        ToastUtils.ShowToast(this,designerCancellationResult.getMsg());
        // Only a 200 reply moves on to the success screen. This activity is not finished, so it
        // stays in the back stack.
        if (designerCancellationResult.getCode() ==200){
            FactoryCancellationSuccessfulActivity.start(this);
        }
    }

    /**
     * A Handler built with no Looper argument binds to the thread that creates the activity, which
     * is the main thread. Message 1 writes the uuid it carries back into the field.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    uuid = msg.obj.toString();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing the presenter stops any request still running from calling back into this
        // destroyed activity. The resend timer is also cancelled so it stops touching
        // btn_send_code.
        factoryCancellationViewPresenter.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

}
