/*
 * Second step of account cancellation: the user requests a code for a phone number, types it and
 * submits. Sending calls the presenter and starts a 60-second timer that disables the button and
 * shows the seconds left; the code reply stores its uuid in a field. Submitting posts the code
 * with that uuid, a 200 reply triggers the cancellation request, and a 200 reply to that opens the
 * success screen. Errors arrive through onError or as toasts from the presenter.
 */
package com.zx.eselected.client.mine.clientcancellation;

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
import com.zx.eselected.client.mine.clientcancellation.entity.ClientCancellationResult;
import com.zx.eselected.client.mine.clientcancellation.entity.ClientCancellationVerificationResult;
import com.zx.eselected.client.mine.clientcancellation.entity.ClientPhoneNumberResult;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;

/**
 * 名称：注销用户（验证码）
 */

public class ClientCancellationVerificationActivity extends BaseActivity implements ClientCancellationView {

    private ClientCancellationViewPresenter clientCancellationViewPresenter = null;
    private ImageView btn_return = null;
    private EditText input_phone = null;
    private EditText input_code = null;
    private TextView btn_send_code = null;
    private TextView btn_submit = null;
    private CountDownTimer timer = null;
    /**
     * Set from the send-code reply and read by the submit handler; it stays null until a code
     * request has succeeded.
     */
    private String uuid = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_cancellation_verification);

        //逻辑
        clientCancellationViewPresenter = new ClientCancellationViewPresenter(this, this);

        //UI
        btn_return = findViewById(R.id.btn_return);
        input_phone = findViewById(R.id.input_phone);
        input_code = findViewById(R.id.input_code);
        btn_submit = findViewById(R.id.btn_submit);
        btn_send_code = findViewById(R.id.btn_send_code);

        btn_return.setOnClickListener(view -> finish());
        // Only an empty code is rejected here; any other rejection comes from the server's reply,
        // which the presenter shows as a toast.
        btn_submit.setOnClickListener(view -> {
            String code = input_code.getText().toString();
            if (TextUtils.isEmpty(code)){
                ToastUtils.ShowToast(ClientCancellationVerificationActivity.this,"验证码不为空！");
                return;
            }
            clientCancellationViewPresenter.getClientPhoneNumberData(code,uuid);
        });
        btn_send_code.setOnClickListener(view -> {
            String phone = input_phone.getText().toString();
            if (TextUtils.isEmpty(phone)){
                ToastUtils.ShowToast(ClientCancellationVerificationActivity.this,"手机号不为空！");
                return;
            }
            clientCancellationViewPresenter.getClientCancellationVerificationData(phone);
            // The timer starts as soon as the request is sent, whatever the reply; each tick
            // disables the button until onFinish enables it again 60 s later, and a tick with
            // 59990 ms left shows "59秒".
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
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

    //依赖跳转
    public static void start(Context context) {
        Intent intent = new Intent(context, ClientCancellationVerificationActivity.class);
        context.startActivity(intent);
    }

    /**
     * 注销用户-发送验证码-跳转UI界面
     */
    @Override
    public void onClientCancellationVerification(ClientCancellationVerificationResult clientCancellationVerificationResult) {
        // The uuid is written to the field directly on this line and then again by the handler
        // with the same value, so submit can use it as soon as this method returns.
        ToastUtils.ShowToast(this, clientCancellationVerificationResult.getMsg());
        ClientCancellationVerificationResult.DataBean dataBean = clientCancellationVerificationResult.getData();
        Message message = new Message();
        message.what = 1;
        message.obj = uuid = dataBean.getUuid();
        handler.sendMessage(message);
    }
    /**
     * 注销用户-校验手机号-跳转UI界面
     */
    @Override
    public void onClientPhoneNumber(ClientPhoneNumberResult clientPhoneNumberResult) {
        ToastUtils.ShowToast(this, clientPhoneNumberResult.getMsg());
        // A passed code check leads straight into the cancellation request, with no separate
        // confirm step for the user.
        if(clientPhoneNumberResult.getCode()==200){
            clientCancellationViewPresenter.getClientCancellationData();
        }
    }
    /**
     * 注销用户-主体注销-跳转UI界面
     */
    @Override
    public void onClientCancellation(ClientCancellationResult clientCancellationResult) {
        Log.d("验收师注销：",clientCancellationResult.getMsg());
        ToastUtils.ShowToast(this, clientCancellationResult.getMsg());
        // A success opens the countdown screen on top of this one; this activity is not finished
        // and stays on the back stack beneath it.
        if(clientCancellationResult.getCode()==200){
            ClientCancellationSuccessfulActivity.start(this);
        }
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.ShowToast(this, errorMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's unsubscribe keeps late replies away from this destroyed screen, and
        // cancelling the countdown stops onTick from touching the button.
        clientCancellationViewPresenter.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 注销用户-发送验证码-handler更新数据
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
}
