/*
 * Screen that verifies the phone before an account logout. Tapping send asks CodePresenter for a
 * code and starts a 60-second lockout on the button. onCaptchaPhone then keeps the returned uuid.
 * Submit checks the typed code and sends it with that uuid to MemberInfoVerifyPhonePresenter. A
 * result code of 200 opens LogoutActivity with the type and agreement this screen was started
 * with, so a code must be requested before submit has a uuid to send.
 */
package com.zx.eselected.client.logout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.logout.entity.RenturnCaptchaPhoneBen;
import com.zx.eselected.client.logout.entity.ReturnLogoutBen;
import com.zx.eselected.client.logout.presenter.CodePresenter;
import com.zx.eselected.client.logout.presenter.MemberInfoVerifyPhonePresenter;
import com.zx.eselected.client.logout.view.CodeView;
import com.zx.eselected.client.logout.view.MemberInfoVerifyPhoneView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;

public class AuthenticationActivity extends BaseActivity implements CodeView, MemberInfoVerifyPhoneView {

    private ImageView btnReturn = null;
    private EditText inputPhoneNumber = null;
    private EditText inputCode = null;
    private TextView btnSendCode = null;
    private RelativeLayout btnSubmit = null;
    /**
     * Read from the launching intent, default 0, and only passed on to LogoutActivity.
     */
    private int type;
    /**
     * Stays null until a code response arrives. Submit sends it as is.
     */
    private String uuid = null;
    private CountDownTimer countDownTimer = null;
    private String agreement = null;
    private CodePresenter codePresenter = null;
    private MemberInfoVerifyPhonePresenter memberInfoVerifyPhonePresenter =null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        //初始化控件，事件监听函数
        initializationView();
        setupEventListener();
    }

    private void initializationView(){
        codePresenter = new CodePresenter(this);
        memberInfoVerifyPhonePresenter = new MemberInfoVerifyPhonePresenter(this);
        Intent intent = getIntent();
        type = intent.getIntExtra("type",0);
        agreement = intent.getStringExtra("agreement");
        btnReturn = (ImageView)findViewById(R.id.btn_return);
        inputPhoneNumber = (EditText)findViewById(R.id.input_phonbe_number);
        inputCode = (EditText)findViewById(R.id.input_code);
        btnSendCode = (TextView)findViewById(R.id.btn_send_code);
        btnSubmit = (RelativeLayout)findViewById(R.id.btn_submit);
        btnReturn.setOnClickListener(view -> finish());
    }

    private void setupEventListener(){
        btnSubmit.setOnClickListener(view -> onBtnSubmitClicked());

        btnSendCode.setOnClickListener(view -> onBtnSendCodeClicked());

    }

    /** 核实注销验证
     */
    private void onBtnSubmitClicked(){

        String code = inputCode.getText().toString();
        if(TextUtils.isEmpty(code)){
            ToastUtils.ShowToast(this,"验证码不能为空！");
            return;
        }
        // Only an upper bound is enforced: "1234567" is rejected, but "12345" is still sent.
        if(code.length()>6){
            ToastUtils.ShowToast(this,"验证码不正确，请检查你的验证码！");
            return;
        }

        memberInfoVerifyPhonePresenter.VerifyPhone(code,uuid);
    }

    /** 发送注销验证码
     *
     */
    private void onBtnSendCodeClicked(){
        String phoneNumber = inputPhoneNumber.getText().toString();
        // Only emptiness is checked. The countdown starts as soon as the request is issued,
        // whether or not it later succeeds.
        if(!TextUtils.isEmpty(phoneNumber)) {
            codePresenter.Designercancellation(phoneNumber);
            startCountdown();
        }else {
            ToastUtils.ShowToast(this,"手机号码不能为空！");
        }
    }

    private void startCountdown(){

        btnSendCode.setClickable(false);
        // Runs for 60000 ms and ticks each 1000 ms. Integer division shows whole seconds, so 45300
        // ms left displays "45".
        countDownTimer = new CountDownTimer(1000*60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //显示timer的读秒
                btnSendCode.setText(millisUntilFinished/1000+"");
            }

            @Override
            public void onFinish() {
                btnSendCode.setText("发送验证码");
                btnSendCode.setClickable(true);
            }
        }.start();
    }

    @Override
    public void onCaptchaPhone(RenturnCaptchaPhoneBen renturnCaptchaPhoneBen) {
        // Keeps the uuid from the code response so submit can pair it with the typed code.
        uuid = renturnCaptchaPhoneBen.getData().getUuid();
    }
    /** 注销验证结果
     */
    @Override
    public void onMemberInfoVerifyPhone(ReturnLogoutBen returnLogoutBen) {
        if(returnLogoutBen.getCode()==200){
            ToastUtils.ShowToast(this,"验证通过！");
            LogoutActivity.start(this,type,agreement);
            //取消计时器
            if(countDownTimer!=null){
                // cancel alone stops the ticks but leaves the digits and the disabled button.
                // Calling onFinish directly restores the label and clickability at once.
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
        }else{
            ToastUtils.ShowToast(this,"验证码不正确，请检查你的验证码！");
        }
    }

    @Override
    public void onError(String errorMessage) {
        // The message passed in is ignored. Because this single onError implementation serves both
        // presenter views, each failure shows the same generic toast.
        ToastUtils.ShowToast(this,"网络错误，请重试！");
        //取消计时器
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    /**
     * The extra keys must match the ones read in initializationView, or type falls back to 0 and
     * agreement to null.
     */
    public static void start(Activity context, Integer type, String agreement) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("agreement",agreement);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        codePresenter.onDestroy();
        memberInfoVerifyPhonePresenter.onDestroy();
        // Cancelling keeps onTick from updating the button after the activity is gone.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }
}
