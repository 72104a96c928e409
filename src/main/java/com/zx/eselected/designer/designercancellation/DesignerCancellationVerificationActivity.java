/*
 * Runs the verification step of account cancellation. Send code posts the typed phone through the
 * presenter and starts a 60-second countdown on the button, and the verification response stores
 * its uuid. Submit sends the typed code with that uuid. When that response has code 200, the
 * screen requests the cancellation itself, and a code 200 from that opens
 * DesignerCancellationSuccessfulActivity. Each response's message is shown as a toast, whatever
 * its code.
 */
package com.zx.eselected.designer.designercancellation;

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
import com.zx.eselected.designer.designercancellation.entity.DesignerCancellationResult;
import com.zx.eselected.designer.designercancellation.entity.DesignerCancellationVerificationResult;
import com.zx.eselected.designer.designercancellation.entity.DesignerPhoneNumberResult;

public class DesignerCancellationVerificationActivity extends BaseActivity implements DesignerCancellationView{
    private ImageView btn_return = null;
    private EditText input_phone = null;
    private EditText input_code = null;
    private TextView btn_send_code = null;
    private TextView btn_submit = null;
    /**
     * Holds the latest send-code countdown so onDestroy can cancel it.
     */
    private CountDownTimer timer = null;
    /**
     * Null until a verification response arrives. It is set in onDesignerCancellationVerification
     * and again through handler message 1.
     */
    private String uuid = null;
    private DesignerCancellationViewPresenter designerCancellationViewPresenter = null;

    /**
     * 处理点击发送验证码消息
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Case 1 takes the uuid from msg.obj; other what values are ignored.
            switch (msg.what) {
                //发送验证码
                case 1:
                    uuid = msg.obj.toString();

                    break;
                default:

                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer_cancellation_verification);

        designerCancellationViewPresenter = new DesignerCancellationViewPresenter(this,this);
        btn_return = findViewById(R.id.btn_return);
        input_phone = findViewById(R.id.input_phone);
        input_code = findViewById(R.id.input_code);
        btn_submit = findViewById(R.id.btn_submit);
        btn_send_code = findViewById(R.id.btn_send_code);

        btn_return.setOnClickListener(v->{
            finish();
        });

        btn_submit.setOnClickListener(v->{
            //获取输入的验证码
            String code = input_code.getText().toString();
            // If no code has been requested yet, uuid is still null and the request body carries
            // only the code.
            if (TextUtils.isEmpty(code)){
                ToastUtils.ShowToast(this,"验证码不为空！");
            }else {
                //提交验证码
                designerCancellationViewPresenter.getDesignerPhoneNumberData(code,uuid);
            }

        });

        btn_send_code.setOnClickListener(v->{
            //获取输入的手机号
            String phone = input_phone.getText().toString();
            // The phone is sent as typed, and the manager adds the +86 prefix.
            if (TextUtils.isEmpty(phone)){
                ToastUtils.ShowToast(this,"手机号不为空！");
            }else {
                //获取验证码
                designerCancellationViewPresenter.getDesignerCancellationVerificationData(phone);
                //60秒倒计时
                 timer = new CountDownTimer(60 * 1000,1000 ) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The countdown starts as soon as the request is issued, not when it
                        // succeeds. Integer division gives whole seconds left, so 45500 ms shows
                        // 45. Disabling the button on each tick keeps it from starting a second
                        // timer during the countdown.
                        btn_send_code.setText((int) millisUntilFinished/1000+"秒");
                        btn_send_code.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        // Restores the label and re-enables the button so a new code can be
                        // requested.
                        btn_send_code.setText("发送验证码");
                        btn_send_code.setEnabled(true);
                    }
                }.start();

            }
        });
    }

    public static void start(Context context){
        Intent intent = new Intent(context, DesignerCancellationVerificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.ShowToast(this,errorMessage);
    }

    @Override
    public void onDesignerCancellationVerification(DesignerCancellationVerificationResult designerCancellationVerificationResult) {
        ToastUtils.ShowToast(this,designerCancellationVerificationResult.getMsg());
        // Assumes getData() is non-null. uuid is set here directly, and the message posted below
        // sets the same value again on the main looper.
        DesignerCancellationVerificationResult.DataBean data = designerCancellationVerificationResult.getData();
        //发送消息
        Message msg = new Message();
        msg.what = 1;
        uuid  = data.getUuid();
        msg.obj = uuid;
        handler.sendMessage(msg);
    }

    @Override
    public void onDesignerPhoneNumber(DesignerPhoneNumberResult designerPhoneNumberResult) {
        ToastUtils.ShowToast(this,designerPhoneNumberResult.getMsg());
        int code = designerPhoneNumberResult.getCode();
        // Any other code leaves the user on this screen with only the toast.
        if (code == 200){
            //注销账号
            designerCancellationViewPresenter.getDesignerCancellationData();
        }

    }

    @Override
    public void onDesignerCancellation(DesignerCancellationResult designerCancellationResult) {
        ToastUtils.ShowToast(this,designerCancellationResult.getMsg());
        int code = designerCancellationResult.getCode();
        // This screen is not finished here, so it stays below the result page.
        if (code == 200){
            //注销成功，跳转结果页
            DesignerCancellationSuccessfulActivity.start(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onTick and onFinish from touching the button after the screen
        // is gone.
        designerCancellationViewPresenter.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
