/*
 * Second step of account cancellation. The user asks for a verification code for a phone number
 * and then submits the code. The presenter receives the inputs, and results come back through the
 * AcceptanceCancellationView callbacks. A successful code request stores the returned uuid, a 200
 * from the code check starts the cancellation request, and a 200 from that opens the success
 * screen. The uuid field links the first response to the submit step. Each send starts a 60-second
 * countdown that keeps the send button disabled.
 */
package com.zx.eselected.acceptance.acceptancecancellation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.acceptance.acceptancecancellation.entity.AcceptanceCancellationResult;
import com.zx.eselected.acceptance.acceptancecancellation.entity.AcceptanceCancellationVerificationResult;
import com.zx.eselected.acceptance.acceptancecancellation.entity.AcceptancePhoneNumberResult;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;

public class AcceptanceCancellationVerificationActivity extends BaseActivity implements AcceptanceCancellationView {
    private ImageView btn_return = null;//返回按钮
    private EditText input_phone = null;//手机号
    private EditText input_code = null;//验证码
    private TextView btn_send_code = null;//发送验证码
    private TextView btn_submit = null;//提交确定
    private CountDownTimer timer = null;
    /**
     * Stays null until the code response arrives. A submit before then passes null to the
     * presenter.
     */
    private String uuid = null;

    private AcceptanceCancellationViewPresenter acceptanceCancellationViewPresenter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptance_cancellation_verification);

        // Created before the listeners are attached, so the click handlers always have a
        // presenter.
        acceptanceCancellationViewPresenter = new AcceptanceCancellationViewPresenter(this, this);

        btn_return = findViewById(R.id.btn_return);
        input_phone = findViewById(R.id.input_phone);
        input_code = findViewById(R.id.input_code);
        btn_submit = findViewById(R.id.btn_submit);
        btn_send_code = findViewById(R.id.btn_send_code);

        btn_return.setOnClickListener(view -> {
            finish();
        });

        btn_submit.setOnClickListener(view -> {
            String code = input_code.getText().toString();
            // Only checks that the code is not empty. The server judges its format and
            // correctness.
            if (!TextUtils.isEmpty(code)) {
                acceptanceCancellationViewPresenter.getAcceptancePhoneNumberData(code, uuid);
            } else {
                ToastUtils.ShowToast(this, "验证码不为空！");
            }
        });

        btn_send_code.setOnClickListener(view -> {
            String phone = input_phone.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                // The request and the countdown start on the same click. The countdown does not
                // wait for the request's result.
                acceptanceCancellationViewPresenter.getSendVerificationCodeData(phone);

                // Only the latest timer is kept in the field, and onDestroy cancels that one.
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Truncates to whole seconds, so 59400 ms left shows "59秒".
                        btn_send_code.setText((int) millisUntilFinished / 1000 + "秒");
                        // Disabling the button on every tick blocks repeat code requests until the
                        // countdown ends.
                        btn_send_code.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        btn_send_code.setText("发送验证码");
                        // Resets the button's label and re-enables it once the 60 seconds are up.
                        btn_send_code.setEnabled(true);
                    }
                }.start();
            } else {
                ToastUtils.ShowToast(this, "手机号不为空！");
            }
        });
    }

    /**
     * 启动界面
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AcceptanceCancellationVerificationActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onAcceptanceCancellationVerification(AcceptanceCancellationVerificationResult acceptanceCancellationVerificationResult) {
        // Shows the server's message whether or not the request succeeded.
        ToastUtils.ShowToast(this, acceptanceCancellationVerificationResult.getMsg());
        AcceptanceCancellationVerificationResult.DataBean data = acceptanceCancellationVerificationResult.getData();
        Message message = new Message();
        message.what = 1;
        // The uuid is written to the field here. It is also posted to the handler, which writes
        // the same value again on the main thread's next pass.
        message.obj = uuid = data.getUuid();
        handler.sendMessage(message);
    }

    @Override
    public void onAcceptancePhoneNumber(AcceptancePhoneNumberResult acceptancePhoneNumberResult) {
        ToastUtils.ShowToast(this, acceptancePhoneNumberResult.getMsg());
        int code = acceptancePhoneNumberResult.getCode();
        // Only code 200 chains on to the cancellation request. Any other code stops after the
        // toast.
        if (code == 200) {
            acceptanceCancellationViewPresenter.getAcceptanceCancellationData();
        }
    }

    @Override
    public void onAcceptanceCancellation(AcceptanceCancellationResult acceptanceCancellationResult) {
        Log.d("验收师注销：", acceptanceCancellationResult.getMsg());
        ToastUtils.ShowToast(this, acceptanceCancellationResult.getMsg());
        int code = acceptanceCancellationResult.getCode();
        if (code == 200) {
            // Opens the success screen without finishing this one. The success screen handles
            // logout and the move to login.
            AcceptanceCancellationSuccessfulActivity.start(this);
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.ShowToast(this, msg);
    }


    /**
     * Created while the activity is being built, so it handles messages on that thread's looper.
     * It acts only on message code 1.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Stores the uuid carried in the message, which is the same value set in
                    // onAcceptanceCancellationVerification.
                    uuid = msg.obj.toString();

                    break;

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter first, then stops the countdown so its ticks no longer touch this
        // screen's views.
        acceptanceCancellationViewPresenter.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
