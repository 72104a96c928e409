/*
 * Runs phone plus SMS code login: sending a code stores the uuid from the captcha reply, login
 * submits phone, code, type and that uuid, and a success saves tokens into User and the network
 * header before member info is fetched. Only the member info reply marks the user logged in, after
 * which onLoggedIn records the role and either opens the passed H5 page, opens a different role's
 * home, or just returns RESULT_OK and finishes. onResume covers WeChat login, which completes in
 * another screen and leaves User already logged in.
 */
package com.zx.eselected.client.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ichaos.dm.networklib.NetworkEngine;
import com.zx.eselected.R;
import com.zx.eselected.acceptance.AcceptanceHomeActivity;
import com.zx.eselected.client.HomeActivity;
import com.zx.eselected.client.captcha.entity.ReturnCaptchaEmailBen;
import com.zx.eselected.client.captcha.entity.ReturnCaptchaPhoneBen;
import com.zx.eselected.client.captcha.presenter.CaptchaPresenter;
import com.zx.eselected.client.captcha.view.CaptchaView;
import com.zx.eselected.client.common.configs.hander.HeaderUtil;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.login.password.entity.ReturnLoginBen;
import com.zx.eselected.client.login.password.presenter.LoginPresenter;
import com.zx.eselected.client.login.password.view.LoginView;
import com.zx.eselected.client.login.wechat.WXAuthActivity;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.IMUtil;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.web.plugins.RouterMediator;
import com.zx.eselected.designer.DesignerHomeActivity;
import com.zx.eselected.factory.FactoryHomeActivity;
import com.zx.eselected.install.InstallationHomeActivity;
import com.zx.eselected.measure.MeasureHomeActivity;

/**
 * 手机号 + 短信验证码登录（CAPTCHA_PHONE -> LOGIN -> MEMBER_MEMBERINFO_MINE_INFO），或转微信登录。
 * 登录成功后保存 token 与用户信息，对 startForResult 的调用方返回 RESULT_OK，
 * 由 H5 needlogin 打开时登录后重新打开该页面。
 */
public class LoginActivity extends BaseActivity implements LoginView, CaptchaView {

    /**
     * Intent extra key written by start(Context, String) and read in onCreate; both sides must use
     * the same key.
     */
    private static final String KEY_PAGE_URL = "page_url";
    /**
     * 登录方式：手机验证码
     */
    private static final int LOGIN_TYPE_PHONE = 1;

    private EditText input_phone = null;
    private EditText input_code = null;
    private TextView btn_send_code = null;
    private TextView btn_login = null;
    private TextView btn_wechat_login = null;
    /**
     * The send button stays disabled until the countdown finishes, so a new timer is only made
     * after the previous one ended; kept so onDestroy can cancel it.
     */
    private CountDownTimer timer = null;

    /**
     * 验证码回包中的 uuid，与验证码一起提交登录；收到回包前为 null
     */
    private String uuid = null;
    /**
     * Null unless the screen was opened through start(Context, String); when set, login ends by
     * routing to this page.
     */
    private String pageUrl = null;

    private LoginPresenter loginPresenter = null;
    private CaptchaPresenter captchaPresenter = null;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, such as an application
     * context, since starting an activity from outside an activity task requires that flag.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 登录后打开 pageUrl（H5 needlogin=1）
     */
    public static void start(Context context, String pageUrl) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(KEY_PAGE_URL, pageUrl);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Passes no page URL, so after login the caller gets RESULT_OK, plus a role home if the role
     * changed.
     */
    public static void startForResult(FragmentActivity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initTitleBack();
        pageUrl = getIntent().getStringExtra(KEY_PAGE_URL);

        input_phone = findViewById(R.id.input_phone);
        input_code = findViewById(R.id.input_code);
        btn_send_code = findViewById(R.id.btn_send_code);
        btn_login = findViewById(R.id.btn_login);
        btn_wechat_login = findViewById(R.id.btn_wechat_login);

        loginPresenter = new LoginPresenter(this);
        captchaPresenter = new CaptchaPresenter(this);

        btn_send_code.setOnClickListener((view) -> {
            String phone = input_phone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showErrTip(getString(R.string.phone_is_empty_tip));
                return;
            }
            // The device's ANDROID_ID goes along with the phone number in the code request.
            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            captchaPresenter.CaptchaPhone(phone, deviceId);
            // The countdown starts at once without waiting for the captcha reply, so a failed
            // request still locks the button for a minute: 60000 ms with 1000 ms ticks shows about
            // Resend(59s) first, then counts down, and onFinish restores the label and re-enables
            // it.
            btn_send_code.setEnabled(false);
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    btn_send_code.setText(getString(R.string.resend) + "(" + millisUntilFinished / 1000 + "s)");
                }

                @Override
                public void onFinish() {
                    btn_send_code.setText(getString(R.string.send_verify_code));
                    btn_send_code.setEnabled(true);
                }
            }.start();
        });

        btn_login.setOnClickListener((view) -> {
            String phone = input_phone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showErrTip(getString(R.string.phone_is_empty_tip));
                return;
            }
            String code = input_code.getText().toString().trim();
            // uuid stays null until a captcha reply stores it, so typing a code before any reply
            // arrives still shows the empty-code tip.
            if (TextUtils.isEmpty(code) || TextUtils.isEmpty(uuid)) {
                showErrTip(getString(R.string.verify_code_empty));
                return;
            }
            loginPresenter.LoginInitiated(phone, code, LOGIN_TYPE_PHONE, uuid);
        });

        btn_wechat_login.setOnClickListener((view) -> WXAuthActivity.startForLoginRegister(LoginActivity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 微信登录（WXAuthActivity 以 startActivity 打开，不回传结果）完成后回到这里时已是登录状态
        if (User.getInstance(this).isLogin() && !TextUtils.isEmpty(User.getInstance(this).getToken())
                && User.getInstance(this).getUserInfo() != null) {
            // All three checks matter: onLoggedIn reads the stored info's loginRole, so null info
            // would fail there.
            onLoggedIn(User.getInstance(this).getUserInfo());
        }
    }

    @Override
    public void onCaptchaPhoneSuccess(ReturnCaptchaPhoneBen returnCaptchaPhoneBen) {
        // The server message is shown whether or not data came back; uuid is replaced only when
        // data is present, so a reply without data keeps any earlier uuid.
        ToastUtils.ShowToast(this, returnCaptchaPhoneBen.getMsg());
        if (returnCaptchaPhoneBen.getData() != null) {
            uuid = returnCaptchaPhoneBen.getData().getUuid();
        }
    }

    @Override
    public void onCaptchaEmailSuccess(ReturnCaptchaEmailBen returnCaptchaEmailBen) {
        ToastUtils.ShowToast(this, returnCaptchaEmailBen.getMsg());
        if (returnCaptchaEmailBen.getData() != null) {
            uuid = returnCaptchaEmailBen.getData().getUuid();
        }
    }

    @Override
    public void onLoginSuccess(ReturnLoginBen returnLoginBen) {
        // If the reply has no data, saveToken returns early but member info is still requested,
        // with no new token in the header.
        saveToken(returnLoginBen.getData());
        // token 已放入请求头，再取会员信息
        loginPresenter.getUserInfo();
    }

    @Override
    public void onLoginRefresh(ReturnLoginBen returnLoginBen) {
        // A refresh only replaces the stored tokens and header; it neither refetches member info
        // nor closes the screen.
        saveToken(returnLoginBen.getData());
    }

    /**
     * Writes every login field into User, then puts the token in the shared engine's Authorization
     * header and refreshes the header set from HeaderUtil, so requests after this carry the new
     * token.
     */
    private void saveToken(ReturnLoginBen.DataBean data) {
        if (data == null) {
            return;
        }
        User.getInstance(this).setToken(data.getToken());
        User.getInstance(this).setRefreshToken(data.getRefreshToken());
        User.getInstance(this).setExpireTime(data.getExpireTime());
        User.getInstance(this).setIMID(data.getImId());
        User.getInstance(this).setIMSig(data.getImSig());
        NetworkEngine.getInstance().getHeader().addHeader("Authorization", data.getToken());
        NetworkEngine.getInstance().refreshHeader(HeaderUtil.getHeaders(this));
        // IM 登录（登录回包中的 imId / imSig）
        IMUtil.login(this, data.getImId(), data.getImSig());
    }

    @Override
    public void onGetUserInfo(UserInfoBean returnMemberDemo) {
        // Info is saved before statusToLogin, so the login state and stored info that onResume
        // checks both hold from here on.
        User.getInstance(this).saveUserInfo(returnMemberDemo);
        User.getInstance(this).statusToLogin();
        onLoggedIn(returnMemberDemo);
    }

    /**
     * 记录登录角色；角色与当前不同则打开该角色首页，否则回到调用方
     */
    private void onLoggedIn(UserInfoBean userInfoBean) {
        int oldRole = User.getInstance(this).getRole();
        // A reply without loginRole keeps the previous role, so nothing new opens; for example
        // oldRole 20 with loginRole type 22 stores 22 and opens DesignerHomeActivity, while a null
        // loginRole leaves 20.
        int role = userInfoBean.loginRole == null ? oldRole : userInfoBean.loginRole.type;
        User.getInstance(this).setRole(role);
        // A page URL takes priority over the role check: the H5 page opens and no role home starts
        // even when the role changed.
        if (!TextUtils.isEmpty(pageUrl)) {
            RouterMediator.routerToH5Page(pageUrl, this);
        } else if (role != oldRole) {
            openRoleHome(role);
        }
        // Reached on every path through this method, so startForResult callers always see
        // RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Maps role codes to home screens: 20 HomeActivity, 21 MeasureHomeActivity, 22
     * DesignerHomeActivity, 23 FactoryHomeActivity, 24 InstallationHomeActivity, 25
     * AcceptanceHomeActivity; any other code opens nothing.
     */
    private void openRoleHome(int role) {
        switch (role) {
            case 20:
                HomeActivity.start(this);
                break;
            case 21:
                MeasureHomeActivity.start(this);
                break;
            case 22:
                DesignerHomeActivity.start(this);
                break;
            case 23:
                FactoryHomeActivity.start(this);
                break;
            case 24:
                InstallationHomeActivity.start(this);
                break;
            case 25:
                AcceptanceHomeActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String msg) {
        // Routes the message to showErrTip, the same tip the input checks use.
        showErrTip(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if the send button was never tapped.
        if (timer != null) {
            timer.cancel();
        }
        // Both presenters were created in onCreate, so they are non-null when released here.
        loginPresenter.onDestroy();
        captchaPresenter.onDestroy();
    }
}
