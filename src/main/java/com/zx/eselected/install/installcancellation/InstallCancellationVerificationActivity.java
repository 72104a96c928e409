/*
 * Second cancellation step: it sends a code to the entered phone, checks the typed code, and then
 * asks for the account to be destroyed. Taps go to InstallCancellationViewPresenter. The presenter
 * passes only results with code 200 back through the InstallCancellationView callbacks, and any
 * other result becomes a toast. The uuid from the code response is stored and sent with the code.
 * A successful check starts the cancellation request, and a successful cancellation opens the
 * success screen. Sending a code also starts a 60-second timer that keeps the send button
 * disabled.
 */
package com.zx.eselected.install.installcancellation;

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
import com.zx.eselected.install.installcancellation.entity.InstallCancellationResult;
import com.zx.eselected.install.installcancellation.entity.InstallCancellationVerificationResult;
import com.zx.eselected.install.installcancellation.entity.InstallPhoneNumberResult;

public class InstallCancellationVerificationActivity extends BaseActivity implements InstallCancellationView {
            /**
             * Created in onCreate with this activity as both context and view, and released in
             * onDestroy.
             */
            private InstallCancellationViewPresenter installCancellationViewPresenter=null;
    private ImageView btn_return = null;
    private EditText input_phone = null;
    private EditText input_code = null;
    private TextView btn_send_code = null;
    private TextView btn_submit = null;
    private CountDownTimer timer=null;
    /**
     * Stays null until a code request succeeds, so submitting before then sends the code with a
     * null uuid.
     */
    private String uuid=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_cancellation_verification);
        installCancellationViewPresenter = new InstallCancellationViewPresenter(this, this);
        btn_return = findViewById(R.id.btn_return);
        input_phone = findViewById(R.id.input_phone);
        input_code = findViewById(R.id.input_code);
        btn_submit = findViewById(R.id.btn_submit);
        btn_send_code = findViewById(R.id.btn_send_code);


        btn_return.setOnClickListener(v -> {
            finish();
        });



        btn_submit.setOnClickListener(v -> {
            // Only the code is checked here; the phone field is not read again on submit.
            String code = input_code.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.ShowToast(this, "验证码不为空！");
                return;
            }
            installCancellationViewPresenter.getInstallPhoneNumberData(code,uuid);

        });



        // The timer starts as soon as the request is sent, without waiting for its result, so a
        // failed send still locks the button for the full minute.
        btn_send_code.setOnClickListener(v -> {
            String phone = input_phone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.ShowToast(this, "手机号不为空！");
                return;
            }
            installCancellationViewPresenter.getInstallCancellationVerificationData(phone);
            // CountDownTimer calls onTick right after start, so the button is disabled at once. A
            // tick at 45000 ms shows 45秒.
            timer=new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    btn_send_code.setText( (int) millisUntilFinished / 1000 + "秒");
                    btn_send_code.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    btn_send_code.setText("发送验证码");
                    btn_send_code.setEnabled(true);
                }
            };
            timer.start();

        });

    }



    public static void start(Context context) {
        Intent intent = new Intent(context, InstallCancellationVerificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onError(String description) {
        ToastUtils.ShowToast(this, description);
    }

    @Override
    public void onInstallCancellationVerification(InstallCancellationVerificationResult installCancellationVerificationResult) {
        ToastUtils.ShowToast(this, installCancellationVerificationResult.getMsg());
        InstallCancellationVerificationResult.DataBean data = installCancellationVerificationResult.getData();

        Message message = new Message();
        message.what=1;
        // The chained assignment stores the uuid at once. The same value also travels in the
        // message, so the handler writes it again on the main thread.
        message.obj=uuid=data.getUuid();
        handler.sendMessage(message);

    }

    @Override
    public void onInstallPhoneNumber(InstallPhoneNumberResult installPhoneNumberResult) {
        ToastUtils.ShowToast(this, installPhoneNumberResult.getMsg());
        // The presenter forwards only code 200 results here, so calls from it always pass this
        // check.
        if (installPhoneNumberResult.getCode()==200){
            // The destroy request is sent only after the code has been accepted.
            installCancellationViewPresenter.getInstallCancellationData();
        }
    }

    @Override
    public void onInstallCancellation(InstallCancellationResult installCancellationResult) {
        Log.d("安装注销：",installCancellationResult.getMsg());
        ToastUtils.ShowToast(this, installCancellationResult.getMsg());
        if (installCancellationResult.getCode()==200){
            // This screen stays open underneath the success screen.
            InstallCancellationSuccessfulActivity.start(this);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops pending requests from calling back into a destroyed activity.
        installCancellationViewPresenter.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    // Keeps the uuid that belongs to the requested verification code
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 is handled; any other message is ignored.
            if(msg.what==1) {
                uuid = msg.obj.toString();
            }

        }
    };

}
