/*
 * Screen that runs WeChat authorization in one of two modes, login/registration or binding, chosen
 * by the start-mode extra that startForLoginRegister and startForBind set. Tapping the button
 * sends a SendAuth request through the WeChat SDK. onResume reads an authorization code from the
 * wx_auth_code key in the user_preferences SharedPreferences and, if one is present, passes it to
 * WXAuthPresenter. The key is cleared in onCreate, onStop and onDestroy so that a code left from
 * an earlier visit is not reused. After login the activity stores the token, may detour through
 * BindPhoneActivity, then loads user info, marks the user logged in and finishes with RESULT_OK.
 */
package com.zx.eselected.client.login.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ichaos.dm.networklib.NetworkEngine;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zx.eselected.R;
import com.zx.eselected.client.common.configs.hander.HeaderUtil;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.login.phone.BindPhoneActivity;
import com.zx.eselected.client.login.wechat.entity.WXBindResult;
import com.zx.eselected.client.login.wechat.entity.WXLoginRegisterResult;
import com.zx.eselected.client.login.wechat.presenter.WXAuthPresenter;
import com.zx.eselected.client.login.wechat.view.IWXAuthView;
import com.zx.eselected.client.network.BaseActivity;

public class WXAuthActivity extends BaseActivity implements IWXAuthView {

    /**
     * onActivityResult acts only on results that carry this request code.
     */
    public  static final  int  REQUEST_CODE_BIND_PHONE = 10;
    public  static final  int  REQUEST_CODE_WX_AUTH = 11;
    public static final int RESULT_CODE_WX_AUTH_FAIL = 0;
    public static final int RESULT_CODE_WX_AUTH_SUCCESS = 1;
    /**
     * Result extra that holds RESULT_CODE_WX_AUTH_SUCCESS once user info has been saved.
     */
    public static final String RESULT_KEY_WX_AUTH = "wx_auth_key";
    public static final int WX_AUTH_KEY = 10;

    public RelativeLayout mWXAuthBtn = null;


    private  IWXAPI wxApi = null;

    /**
     * Extra key for the start mode. A value other than bind or register leaves the button text as
     * the layout sets it, and the presenter still receives that value.
     */
    private static final String START_MODE_KEY = "start_mode_key";
    public static final String START_MODE_BIND = "bind";
    public static final String START_MODE_REGISTER = "register";

    private  WXAuthPresenter                mPresenter = null;
    private TextView mBtnTV=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxauth);
        initTitleBack();
        mBtnTV= (TextView) findViewById(R.id.btn_tv);
        String startMode = getIntent().getStringExtra(START_MODE_KEY);
        mPresenter = new WXAuthPresenter(this,startMode,this);
        if(TextUtils.equals(startMode,START_MODE_BIND)){
            mBtnTV.setText(getString(R.string.wechat_bind));
        }else if(TextUtils.equals(startMode,START_MODE_REGISTER)){
            mBtnTV.setText(getString(R.string.wechat_login));
        }


        // registerApp must run before sendReq. Doing it in onCreate means every click finds the
        // app already registered.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");

        mWXAuthBtn = (RelativeLayout) findViewById(R.id.wx_auth_btn);

        mWXAuthBtn.setOnClickListener((v) -> {
            // Without the WeChat app installed, no request is sent and only a toast is shown.
            if(!wxApi.isWXAppInstalled()){
                Toast.makeText(WXAuthActivity.this ,getString(R.string.wechat_uninstalled), Toast.LENGTH_SHORT).show();
                return;
            }else{
                SendAuth.Req	req = new SendAuth.Req();
                // The snsapi_userinfo scope asks for access to the user's profile, not only a
                // silent login.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                wxApi.sendReq(req);
            }

        });

        // Clears any code from an earlier run. onResume runs right after onCreate and would
        // otherwise submit that old code.
        SharedPreferences sharedPreferences=getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString("wx_auth_code","");
        editor.commit();

    }


    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences=getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        String wxAuthCode=sharedPreferences.getString("wx_auth_code","");
        // An empty value means no code has arrived yet. onResume can run more than once, so this
        // check alone does not stop a code from being submitted again before onStop clears it.
        if(!TextUtils.isEmpty(wxAuthCode)){
                mPresenter.wxAuth(wxAuthCode);
        }
    }

 
    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences sharedPreferences=getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString("wx_auth_code","");
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        SharedPreferences sharedPreferences=getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString("wx_auth_code","");
        editor.commit();
    }

  /**
   * Started without asking for a result, so the RESULT_OK set on success is never delivered to the
   * caller.
   */
  public static void  startForLoginRegister(Activity activity){
      Intent	it = new Intent(activity, WXAuthActivity.class);
      it.putExtra(START_MODE_KEY,START_MODE_REGISTER);
      activity.startActivity(it);
  }


  /**
   * Bind mode uses startActivityForResult so that the caller receives the RESULT_OK set in
   * onBindWechatResult.
   */
  public static void startForBind(Activity activity,int requestCode){
      Intent	it = new Intent(activity, WXAuthActivity.class);
      it.putExtra(START_MODE_KEY,START_MODE_BIND);
      activity.startActivityForResult(it,requestCode);
  }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String err) {

    }



    @Override
    public void onWXLoginRegisterResult(WXLoginRegisterResult result ) {

        // The token goes into User storage and into the Authorization header before any follow-up
        // request, so getUserInfo and the bind screen's calls through NetworkEngine carry it.
        User.getInstance(this).setToken(result.token);
        NetworkEngine.getInstance().getHeader().addHeader("Authorization", result.token);
        NetworkEngine.getInstance().refreshHeader(HeaderUtil.getHeaders(this));
        // showErrTip here only displays the success text.
        showErrTip(this.getString(R.string.success));

        // 判断是否需要绑定手机号码
        if(result.requirePhone){
            // The bind screen's outcome comes back in onActivityResult under
            // REQUEST_CODE_BIND_PHONE.
            BindPhoneActivity.startForResult(this ,REQUEST_CODE_BIND_PHONE);
        }else{
            mPresenter.getUserInfo();
        }


    }


    /**
     *  绑定微信成功
     * @param
     */
    @Override
    public void onBindWechatResult( WXBindResult result) {
        this.showErrTip(getString(R.string.success));
        // RESULT_OK is set without data, so bind callers learn of success from the result code
        // alone.
        setResult(RESULT_OK);
        WXAuthActivity.this.finish();
    }


    /**
     * 获取用户信息
     * @param userInfoBean
     */
    @Override
    public void onGetUserInfo(UserInfoBean userInfoBean) {

        // Saves the profile and switches the login status before finishing, so the user is already
        // logged in by the time the caller receives RESULT_OK.
        User.getInstance(WXAuthActivity.this).saveUserInfo(userInfoBean);
        User.getInstance(WXAuthActivity.this).statusToLogin();
        Intent intent = new Intent();
        intent.putExtra(RESULT_KEY_WX_AUTH, RESULT_CODE_WX_AUTH_SUCCESS);
        setResult(RESULT_OK, intent);

        WXAuthActivity.this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the bind screen is handled, and the result_key_bind_phone extra
        // defaults to 0 when it is absent. A fail value returns and leaves this screen open. A
        // success value marks the user logged in and loads user info, whose callback then finishes
        // the activity. Any other value does nothing.
        if(requestCode == REQUEST_CODE_BIND_PHONE && resultCode == RESULT_OK){
            int result = data.getIntExtra("result_key_bind_phone",0);
            if(result == BindPhoneActivity.BIND_PHONE_RESULT_FAIL){
                return;
            }
            if(result == BindPhoneActivity.BIND_PHONE_RESULT_SUCCESS){
                User.getInstance(WXAuthActivity.this).statusToLogin();
                // 绑定手机成功
              mPresenter.getUserInfo();
            }

        }
    }
}
