/*
 * Second step of cancellation: the user enters a phone number to get an SMS code, then submits the
 * code to confirm and trigger the cancellation. The activity passes input to
 * MeasureCancellationViewPresenter and receives results through the MeasureCancellationView
 * callbacks. The uuid from the send-code response is kept in a field and paired with the code on
 * submit. A successful code check makes this screen request the cancellation, and a successful
 * cancellation opens the success screen. The presenter's subscriptions and the resend timer are
 * released in onDestroy.
 */
package com.zx.eselected.measure.measurecancellation;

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
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.measure.measurecancellation.entity.MeasureCancellationResult;
import com.zx.eselected.measure.measurecancellation.entity.MeasureCancellationVerificationResult;
import com.zx.eselected.measure.measurecancellation.entity.MeasurePhoneNumberResult;

public class MeasureCancellationVerificationActivity extends BaseActivity implements MeasureCancellationView {
    private MeasureCancellationViewPresenter measureCancellationViewPresenter = null;
    private ImageView btn_return = null;
    private EditText input_phone = null;
    private EditText input_code = null;
    private TextView btn_send_code = null;
    private TextView btn_submit = null;
    private CountDownTimer timer = null;

    /**
     * Set from the send-code response; it stays null until that response arrives, and submit sends
     * whatever value it holds at that moment.
     */
    private String uuid = null;

    /**
     * A message with what 1 carries the uuid as obj and stores it into the field on the main
     * thread, where the activity creates this handler; no other what values are handled.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_cancellation_verification);
        measureCancellationViewPresenter = new MeasureCancellationViewPresenter(this, this);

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
            // An empty code stops here with a toast and sends no request.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.ShowToast(this, "验证码不为空！");
                return;
            }
            measureCancellationViewPresenter.getMeasurePhoneNumberData(code, uuid);
        });

        btn_send_code.setOnClickListener(view -> {
            String phone = input_phone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.ShowToast(this, "手机号不为空！");
                return;
            }
            // The 60 second lockout starts as soon as the request is sent, without waiting for its
            // result, so a failed send still disables the button for a minute.
            measureCancellationViewPresenter.getMeasureCancellationVerificationData(phone);

            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left, truncated because the cast comes before the
                    // division: 59400 ms shows 59秒.
                    btn_send_code.setText((int) millisUntilFinished / 1000 + "秒");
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

    public static void start(Context context) {
        Intent intent = new Intent(context, MeasureCancellationVerificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onError(String error) {
        ToastUtils.ShowToast(this, error);
    }

    @Override
    public void onMeasureCancellationVerification(MeasureCancellationVerificationResult measureCancellationVerificationResult) {
        ToastUtils.ShowToast(this, measureCancellationVerificationResult.getMsg());
        // The presenter only calls this for code 200; the server message is toasted and the uuid
        // is kept for submit.
        MeasureCancellationVerificationResult.DataBean data = measureCancellationVerificationResult.getData();
        Message message = new Message();
        message.what = 1;
        uuid = data.getUuid();
        message.obj = uuid;
        handler.sendMessage(message);
    }

    @Override
    public void onMeasurePhoneNumber(MeasurePhoneNumberResult measurePhoneNumberResult) {
        ToastUtils.ShowToast(this, measurePhoneNumberResult.getMsg());
        // A successful code check immediately chains the cancellation request; any other code
        // leaves the user on this screen with the toast.
        if (measurePhoneNumberResult.getCode() == 200) {
            measureCancellationViewPresenter.getMeasureCancellationData();
        }
    }

    @Override
    public void onMeasureCancellation(MeasureCancellationResult measureCancellationResult) {
        Log.d("量尺注销：", measureCancellationResult.getMsg());
        ToastUtils.ShowToast(this, measureCancellationResult.getMsg());
        // Only code 200 opens the success screen, whose countdown logs the user out; this screen
        // is not finished here.
        if (measureCancellationResult.getCode() == 200) {
            MeasureCancellationSuccessfulActivity.start(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops pending callbacks from reaching this destroyed view, and cancelling
        // the timer stops ticks from writing to its button.
        measureCancellationViewPresenter.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
