/*
 * Lets a user bind a phone number: they pick a dialling prefix, request a verification code, then
 * submit the code and number through BindPhonePresenter, which answers through the IBindPhoneView
 * callbacks. The code reply supplies the uuid that the bind request needs and starts a resend
 * countdown driven by a Handler. The bind reply switches the shared User state and, on success,
 * returns a result to the caller that used startForResult.
 */
package com.zx.eselected.client.login.phone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.eselected.R;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.login.phone.entity.BindPhoneResult;
import com.zx.eselected.client.login.phone.entity.GetVerifyCodeResult;
import com.zx.eselected.client.login.phone.manger.PhonePrefPopWindow;
import com.zx.eselected.client.login.phone.presenter.BindPhonePresenter;
import com.zx.eselected.client.login.phone.view.IBindPhoneView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.CountrySetting;
import com.zx.eselected.client.toools.CountryUtil;
import com.zx.eselected.client.toools.UnitUtils;

public class BindPhoneActivity extends BaseActivity implements IBindPhoneView {
    /**
     * Callers read this extra from the returned Intent; RESULT_OK is set for both success and
     * failure, so the extra is what tells them apart.
     */
    public static final String RESULT_KEY_BIND_PHONE = "result_key_bind_phone";
    public static final int BIND_PHONE_RESULT_SUCCESS = 0x01; // 绑定成功
    public static final int BIND_PHONE_RESULT_FAIL = 0x00; // 绑定失败

    private BindPhonePresenter mPresenter = null;
    private TextView mGetVerifyBtn = null;
    private TextView mConfirmBtn = null;
    private EditText mPhoneInput = null;
    private EditText mVerifyCodeInput = null;
    /**
     * Seconds left before the code can be requested again; the Handler counts it down from 60 and
     * puts it back to 60 once it reaches 0.
     */
    private int mCountIndex = 60;
    private String mPhonePref = "+86";
    /**
     * Set from the verification-code reply; it stays empty until a reply arrives, which blocks the
     * confirm button.
     */
    private String mUUID = "";
    private TextView mPhonePrefTV = null;
    private PhonePrefPopWindow mPhonePrefPop;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        mPhonePrefPop = new PhonePrefPopWindow(BindPhoneActivity.this);
        mPhonePrefTV = findViewById(R.id.phone_pref);
        // The default prefix follows the country setting: +86 for China, +1 for America, and any
        // other country keeps the +86 the field starts with.
        if (CountryUtil.getInstance(this).getCountry() == CountrySetting.CHINA) {
            mPhonePref = "+86";
        } else if (CountryUtil.getInstance(this).getCountry() == CountrySetting.AMERICA) {
            mPhonePref = "+1";
        }

        mPhonePrefPop = new PhonePrefPopWindow(this);
        mPhonePrefPop.setOnMenuOptListenr(new PhonePrefPopWindow.OnPrefOptListenr() {
            @Override
            public void on001() {
                // The stored prefix is "+1" while the label shows "+001"; only mPhonePref is sent
                // to the server.
                mPhonePref = "+1";
                mPhonePrefTV.setText("+001");
            }

            @Override
            public void on86() {
                mPhonePref = "+86";
                mPhonePrefTV.setText("+86");
            }
        });

        mPhonePrefTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhonePrefPop.showAsDropDown(v, -UnitUtils.dp2px(BindPhoneActivity.this, 16), -UnitUtils.dp2px(BindPhoneActivity.this, 16),
                        Gravity.START);
            }
        });


        initTitleBack();
        mGetVerifyBtn = findViewById(R.id.get_verify_btn);
        mConfirmBtn = findViewById(R.id.confirm_btn);
        mPhoneInput = findViewById(R.id.phone_input);
        mVerifyCodeInput = findViewById(R.id.verify_input);
        mGetVerifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mPhoneInput.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showErrTip(getString(R.string.phone_is_empty_tip));
                    return;
                }
                // The number sent is the prefix plus the typed digits, e.g. "+86" and "123" give
                // "+86123"; the digits are not otherwise checked.
                mPresenter.getVerifyCode(mPhonePref + phone);
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mPhoneInput.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showErrTip(getString(R.string.phone_is_empty_tip));
                    return;
                }
                String code = mVerifyCodeInput.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    showErrTip(getString(R.string.verify_code_empty));
                    return;
                }
                // An empty uuid means no code reply has arrived yet, so binding is refused before
                // any request is made.
                if (TextUtils.isEmpty(mUUID)) {
                    showErrTip(getString(R.string.verify_code_empty));
                    return;
                }
                mPresenter.bindPhone(code, mPhonePref + phone, mUUID);
            }
        });
        // Created last, but the click listeners only read mPresenter when clicked, which is after
        // onCreate has returned.
        mPresenter = new BindPhonePresenter(this, this);
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onGetVerifyCodeResult(GetVerifyCodeResult result) {
        // The uuid and message are taken from the reply whatever its code; only a 200 starts the
        // countdown, and any other code leaves the button usable.
        mUUID = result.uuid;
        showErrTip(result.msg);
        if (result.code != 200) {
            enableGetVerifyCodeBtn();
        } else {
            disableGetVerifyCodeBtn();
            // Clearing pending ticks first keeps two countdown chains from running at once, which
            // would count down twice a second.
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showErrTip(String err) {
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    public void enableGetVerifyCodeBtn() {
        mGetVerifyBtn.setText(getString(R.string.send_verify_code));
        mGetVerifyBtn.setClickable(true);
        mGetVerifyBtn.setEnabled(true);
        mGetVerifyBtn.setTextColor(Color.parseColor("#FC5B38"));
    }

    public void disableGetVerifyCodeBtn() {
        mGetVerifyBtn.setTextColor(Color.parseColor("#A3ABBB"));
        mGetVerifyBtn.setClickable(false);
        mGetVerifyBtn.setEnabled(false);
    }

    /**
     * Greys the label and shows the seconds remaining, e.g. the resend text followed by (42s).
     */
    public void refreshCounter(int index) {
        mGetVerifyBtn.setTextColor(Color.parseColor("#A3ABBB"));
        mGetVerifyBtn.setText(getString(R.string.resend) + "(" + index + "s)");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String str) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so the Handler stops touching the views of a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        mPresenter.onDestroy();
    }

    @Override
    public void onBindResult(BindPhoneResult result) {
        // A null reply fails without setting a result, whereas a non-200 reply sets the FAIL extra
        // but keeps the screen open for another try; only success finishes the activity.
        if (result == null) {
            showErrTip(getString(R.string.fail));
            User.getInstance(this).statusToNotLogin();
            return;
        }
        if (result.code != 200) {
            showErrTip(result.msg);
            User.getInstance(this).statusToNotLogin();

            Intent intent = new Intent();
            intent.putExtra(RESULT_KEY_BIND_PHONE, BIND_PHONE_RESULT_FAIL);
            setResult(RESULT_OK, intent);
        } else {
            showErrTip(getString(R.string.success));
            User.getInstance(this).statusToLogin();
            Intent intent = new Intent();
            intent.putExtra(RESULT_KEY_BIND_PHONE, BIND_PHONE_RESULT_SUCCESS);
            setResult(RESULT_OK, intent);
            this.finish();
        }
    }

    // 验证码重发倒计时，每秒刷新一次按钮
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Trace starting from 60: the first tick shows 59s, each tick a second later lowers it
            // by one, and the tick after 0s re-enables the button, about 60 seconds after the code
            // reply.
            if (msg.what == 1) {
                if (mCountIndex <= 0) {
                    enableGetVerifyCodeBtn();
                    mCountIndex = 60;
                    return false;
                }
                mCountIndex--;
                refreshCounter(mCountIndex);
                mHandler.sendEmptyMessageDelayed(1, 1000);
            }
            return false;
        }
    });

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving with back marks the user as not logged in, the same state a failed bind leaves.
        User.getInstance(this).statusToNotLogin();
    }

    @Override
    public void onGetUserInfo(UserInfoBean baseWrapperResEntity) {

    }
}
