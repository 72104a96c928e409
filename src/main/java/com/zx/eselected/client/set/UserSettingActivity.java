/*
 * A settings screen that sends each tapped row to another screen and handles sign-out. Rows that
 * need an account open LoginActivity instead while nobody is logged in. setInitializeView finds
 * the views and registers this activity as the shared click listener, and onClick dispatches on
 * the view id. onResume shows or hides the exit row from the cached login state. Sign-out runs
 * only after a confirm dialog, and UserLogoutPresenter reports its result back through the
 * UserLogoutView callbacks as a toast. The presenter is created during onCreate and released in
 * onDestroy.
 */
package com.zx.eselected.client.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.common.TipDialog;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.login.LoginActivity;
import com.zx.eselected.client.mine.about.AboutActivity;
import com.zx.eselected.client.mine.account.SecurityActivity;
import com.zx.eselected.client.mine.clientcancellation.ClientCancellationActivity;
import com.zx.eselected.client.mine.enterapply.EntryInstructionsActivity;
import com.zx.eselected.client.mine.handoff.IdentitySwitchingActivity;
import com.zx.eselected.client.mine.notification.NotificationSettingsActivity;
import com.zx.eselected.client.mine.privacy.PrivacySettingsActivity;
import com.zx.eselected.client.mine.publicity.AnnouncementPublicityActivity;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.set.entity.ReturnUserLogoutBen;
import com.zx.eselected.client.set.presenter.UserLogoutPresenter;
import com.zx.eselected.client.set.view.UserLogoutView;
import com.zx.eselected.client.toools.AppUtils;
import com.zx.eselected.client.toools.IMUtil;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.web.SimpleWebActivity;

public class UserSettingActivity extends BaseActivity implements UserLogoutView, View.OnClickListener {

    private ImageView btn_return = null;
    private TextView app_version = null;

    private RelativeLayout btn_notification_settings = null;
    private RelativeLayout btn_notice = null;
    private RelativeLayout btn_customer_complain = null;
    private RelativeLayout btn_account_cancellation = null;
    private RelativeLayout btn_privacy_settings = null;
    private RelativeLayout btn_check = null;
    private RelativeLayout btn_security = null;
    private RelativeLayout btn_about = null;
    private RelativeLayout btn_identity_switching = null;
    private RelativeLayout btn_privacy_protocal = null;
    private TextView btn_exit = null;


    /**
     * Created in setInitializeView. It must exist before the exit confirmation can fire and before
     * onDestroy, which calls it without a null check.
     */
    private UserLogoutPresenter userLogoutPresenter = null;

    /**
     * Starts this screen with a plain intent that carries no extras, so the screen needs no
     * arguments.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, UserSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * The layout must be set before setInitializeView, because every findViewById there searches
     * this content view.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        setInitializeView();
    }

    /**
     * Runs after onCreate and again each time the screen comes back to the front, for example
     * after LoginActivity closes. That way the exit row follows a login made elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //用户存在缓存信息，则显示退出选项
        if(User.getInstance(this).isLogin()){
            btn_exit.setVisibility(View.VISIBLE);
        }else{
            btn_exit.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every row once. The privacy-protocol row gets its own listener, and all other rows
     * share this activity's onClick.
     */
    private void setInitializeView() {

        btn_privacy_protocal = (RelativeLayout) findViewById(R.id.privacy_protocal);
        // This row has its own anonymous listener, so it is not registered below and has no case
        // in onClick.
        btn_privacy_protocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleWebActivity.start(UserSettingActivity.this, "https://h5.shop-site.example/policy?id=101");
            }
        });

        userLogoutPresenter = new UserLogoutPresenter(this);

        //返回
        btn_return = (ImageView) findViewById(R.id.btn_return);

        //显示软件版本
        app_version = (TextView) findViewById(R.id.app_version);

        //通知设置
        btn_notification_settings = (RelativeLayout) findViewById(R.id.btn_notification_settings);
        //通告公示
        btn_notice = (RelativeLayout) findViewById(R.id.btn_notice);
        //客户投诉
        btn_customer_complain = (RelativeLayout) findViewById(R.id.btn_customer_complain);
        //注销账号
        btn_account_cancellation = (RelativeLayout) findViewById(R.id.btn_account_cancellation);
        //隐私设置
        btn_privacy_settings = (RelativeLayout) findViewById(R.id.btn_privacy_settings);
        // This row has no label comment. onClick sends it to EntryInstructionsActivity once the
        // user is logged in.
        btn_check = (RelativeLayout) findViewById(R.id.btn_check);
        //账号安全
        btn_security = (RelativeLayout) findViewById(R.id.btn_security);
        //身份切换
        btn_identity_switching = (RelativeLayout) findViewById(R.id.btn_identity_switching);
        //关于我们
        btn_about = (RelativeLayout) findViewById(R.id.btn_about);
        //退出登录
        btn_exit = (TextView) findViewById(R.id.btn_exit);

        // Prefixes the reported version with "v", so a value of 2.1.0 shows as v2.1.0.
        app_version.setText("v" + AppUtils.getAppVersion(this));

        // Only views registered here reach onClick. A row that was found but never registered
        // would ignore taps.
        btn_notification_settings.setOnClickListener(this);
        btn_notice.setOnClickListener(this);
        btn_identity_switching.setOnClickListener(this);
        btn_privacy_settings.setOnClickListener(this);
        btn_customer_complain.setOnClickListener(this);
        btn_account_cancellation.setOnClickListener(this);
        btn_security.setOnClickListener(this);
        btn_check.setOnClickListener(this);
        btn_about.setOnClickListener(this);
        btn_return.setOnClickListener(this);
        btn_exit.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id. An id without a case does nothing.
        switch (view.getId()) {
            case R.id.btn_notification_settings:
                //通知设置
                NotificationSettingsActivity.start(UserSettingActivity.this);
                break;
            case R.id.btn_notice:
                //通告公示
                AnnouncementPublicityActivity.start(UserSettingActivity.this);
                break;
            case R.id.btn_identity_switching:
                //身份切换
                if(!User.getInstance(this).isLogin()){
                    LoginActivity.start(UserSettingActivity.this);
                }else{
                    IdentitySwitchingActivity.start(UserSettingActivity.this);
                }
                break;
            case R.id.btn_privacy_settings:
                //隐私设置
                PrivacySettingsActivity.start(UserSettingActivity.this);
                break;
            case R.id.btn_customer_complain:
                //客户投诉
                SimpleWebActivity.start(UserSettingActivity.this, "https://www.wjx.cn/vm/h4bDs0X.aspx");
                break;
            case R.id.btn_account_cancellation:
                //注销账号
                if(!User.getInstance(this).isLogin()){
                    LoginActivity.start(UserSettingActivity.this);
                }else{
                    ClientCancellationActivity.start(UserSettingActivity.this);
                }
                break;
            case R.id.btn_security:
                //账号安全
                if(!User.getInstance(this).isLogin()){
                    LoginActivity.start(UserSettingActivity.this);
                }else{
                    SecurityActivity.start(UserSettingActivity.this);
                }
                break;
            case R.id.btn_check:
                if(!User.getInstance(this).isLogin()){
                    LoginActivity.start(UserSettingActivity.this);
                }else{

                    EntryInstructionsActivity.start(this);


                }
                break;
            case R.id.btn_about:
                //关于我们
                AboutActivity.start(UserSettingActivity.this);
                break;
            case R.id.btn_return:
                // Closes only this screen; it has no other state to tidy up.
                finish();
                break;
            case R.id.btn_exit:
                // Nothing is signed out until the user confirms. The dialog shows its own confirm
                // and cancel labels instead of the defaults.
                TipDialog dialog = new TipDialog(this);
                dialog.setConfirmText("不逛了").setCancleText("再逛逛").show("提示", "小主，不再逛一会了么", new TipDialog.OnActionListener() {
                    @Override
                    public void onConfirm() {
                        // The logout request is sent, the IM session ends, cached user info is
                        // cleared and the state is set to not logged in, all before the screen closes.
                        userLogoutPresenter.UserLogout();
                        IMUtil.Logout();
                        User.getInstance(UserSettingActivity.this).clearUserInfo();
                        User.getInstance(UserSettingActivity.this).statusToNotLogin();

                        // Closes the settings screen straight after local sign-out, so the user
                        // returns to the previous screen.
                        finish();

                    }

                    @Override
                    public void onCancle() {

                    }
                });


                break;
        }
    }

    /**
     * Shows the server's message. The + "" turns a null message into the text "null" instead of
     * throwing.
     */
    @Override
    public void onReturnUserLogoutSuccess(ReturnUserLogoutBen returnUserLogoutBen) {
        ToastUtils.ShowToast(this, returnUserLogoutBen.getMsg() + "");
    }

    /**
     * Presenter errors are only shown as a toast, and login state is not restored.
     */
    @Override
    public void onError(String errorMsg) {
        ToastUtils.ShowToast(this, errorMsg);
    }

    /**
     * Releases the presenter created in setInitializeView once the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        userLogoutPresenter.onDestroy();
    }
}
