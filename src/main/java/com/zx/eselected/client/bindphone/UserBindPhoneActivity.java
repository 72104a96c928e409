/*
 * Phone-binding screen. The user enters a number, asks for a text code, then submits the code
 * together with the uuid returned by the code request. Requests go through a BindPhonePresenter
 * that calls back into this activity as its view. A successful bind marks the user logged in,
 * returns the number and a success status with RESULT_OK, and closes the screen. A verification
 * reply whose code isn't 200 marks the user logged out and sets a fail status, but the screen
 * stays open.
 */
package com.zx.eselected.client.bindphone;

import android.app.Activity;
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
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;

public class UserBindPhoneActivity extends BaseActivity implements BindPhoneView {
    private ImageView btn_return = null;
    private EditText input_phone = null;
    private EditText input_code = null;
    private TextView btn_send_code = null;
    private TextView btn_submit = null;
    private CountDownTimer timer = null;
    /**
     * Set from the code-request reply, both directly and through the handler. It stays null until
     * a code has been sent, and submit passes it on as it is.
     */
    private String uuid = null;
    private BindPhonePresenter bindPhonePresenter = null;
    /**
     * These are the keys and values of the result Intent. The phone number goes under this key,
     * and 1 or 0 goes under bind_status.
     */
    public static final String RESULT_KEY_BIND_PHONE = "result_key_bind_phone";
    public static final int BIND_PHONE_RESULT_SUCCESS = 1;
    public static final int BIND_PHONE_RESULT_FAIL = 0;

    /**
     * Only message 1 has an effect: its object is stored as the uuid. Message 0 and any other
     * value are ignored.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    uuid = msg.obj.toString();
                    break;
                case 0:
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone2);
        btn_return = (ImageView) findViewById(R.id.btn_return);
        input_phone = (EditText) findViewById(R.id.input_phone);
        input_code = (EditText) findViewById(R.id.input_code);
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        btn_send_code = (TextView) findViewById(R.id.btn_send_code);
        btn_return.setOnClickListener((view) -> {
            finish();
        });

        bindPhonePresenter = new BindPhonePresenter(this, this);

        // Only an empty code is rejected here; the phone field isn't checked again on submit.
        btn_submit.setOnClickListener((view) -> {
            String inputCode = input_code.getText().toString();
            if (TextUtils.isEmpty(inputCode)) {
                ToastUtils.ShowToast(UserBindPhoneActivity.this, "验证码不为空！");
                return;
            }
            bindPhonePresenter.getVerifyTiedNumberData(inputCode, uuid);
        });

        btn_send_code.setOnClickListener((view) -> {
            String phoneNumber = input_phone.getText().toString();
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtils.ShowToast(UserBindPhoneActivity.this, "手机号不为空！");
                return;
            }
            bindPhonePresenter.getSendTextMessageData(phoneNumber);
            // A sixty-second cooldown starts as soon as the request is issued, whatever its
            // outcome. The button is disabled on each tick and re-enabled with its label when the
            // timer ends.
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int seconds = (int) millisUntilFinished / 1000;
                    btn_send_code.setText(seconds + "秒");
                    btn_send_code.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    btn_send_code.setText("发送验证码");
                    btn_send_code.setEnabled(true);
                }
            }.start();
        });
    }

    //绑定手机号码页面
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, UserBindPhoneActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onSendTextMessage(SendTextMessageResult sendTextMessageResult) {
        ToastUtils.ShowToast(UserBindPhoneActivity.this, sendTextMessageResult.getMsg());
        SendTextMessageResult.DataBean dataBean = sendTextMessageResult.getData();
        Message message = new Message();
        message.what = 1;
        // The uuid is assigned here and then again through the handler, with the same value.
        uuid = dataBean.getUuid();
        message.obj = uuid;
        handler.sendMessage(message);
    }

    @Override
    public void onVerifyTiedNumber(VerifyTiedNumberResult verifyTiedNumberResult) {
        if (verifyTiedNumberResult == null) {
            showErrTip(getString(R.string.fail));
            User.getInstance(this).statusToNotLogin();
            return;
        }

        // On failure the result is set but the screen stays open so the user can retry. The caller
        // receives it only once the screen finishes.
        if (verifyTiedNumberResult.getCode() != 200) {
            showErrTip(verifyTiedNumberResult.getMsg());
            User.getInstance(this).statusToNotLogin();
            Intent intent = new Intent();
            intent.putExtra(RESULT_KEY_BIND_PHONE, input_phone.getText().toString());
            intent.putExtra("bind_status", BIND_PHONE_RESULT_FAIL);
            setResult(RESULT_OK, intent);
            return;
        }
        showErrTip(getString(R.string.success));
        User.getInstance(this).statusToLogin();
        Intent intent = new Intent();
        intent.putExtra(RESULT_KEY_BIND_PHONE, input_phone.getText().toString());
        intent.putExtra("bind_status", BIND_PHONE_RESULT_SUCCESS);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.ShowToast(UserBindPhoneActivity.this, errorMessage);
    }

    /**
     * Both the presenter subscriptions and the cooldown timer are released, so no callback touches
     * the views after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bindPhonePresenter.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
