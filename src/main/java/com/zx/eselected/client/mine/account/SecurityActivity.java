/*
 * Security settings screen with rows to bind a phone number, bind WeChat, bind Alipay and start
 * real-name verification. Each time the screen resumes it queries the real-name audit state and
 * updates its label. The Alipay row asks MemberInfoAlipayAuthorizationParamsPresenter for
 * authorization parameters, and the success callback passes them to the Alipay AuthTask. Phone
 * binding comes back through onActivityResult, which shows the number masked. Both presenters are
 * released in onDestroy.
 */
package com.zx.eselected.client.mine.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.zx.eselected.R;
import com.zx.eselected.client.bindphone.UserBindPhoneActivity;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.login.wechat.WXAuthActivity;
import com.zx.eselected.client.mine.certification.IDAuthenticationActivity;
import com.zx.eselected.client.mine.certification.RealNameDetailsActivity;
import com.zx.eselected.client.mine.enterapply.authentication.entity.RealNameListBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.RealNameStatusBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.ReturnRealNameQueryBen;
import com.zx.eselected.client.mine.enterapply.authentication.presenter.RealNameQueryPresenter;
import com.zx.eselected.client.mine.enterapply.authentication.view.RealNameQueryView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SecurityActivity extends BaseActivity implements RealNameQueryView, MemberInfoAlipayAuthorizationParamsView,View.OnClickListener {
    private static final int SDK_AUTH_FLAG = 1000;
    private RealNameQueryPresenter realNameQueryPresenter = null;// 实名认证查询

    private ImageView btn_return = null;// 点击左上角返回按钮事件
    private RelativeLayout btn_bind_phone = null;// 点击绑定手机号码
    private RelativeLayout btn_bind_wechat = null;// 点击绑定微信
    private RelativeLayout btn_real_name = null;// 点击实名认证
    /**
     * Shows the real-name audit label; tv_prompt below shows the verified name once the audit
     * passes.
     */
    private TextView real_name_state = null;
    private TextView tv_prompt = null;
    private RelativeLayout btn_bind_alipay = null;// 点击绑定支付宝
    private TextView tv_phone = null;//手机号
    private MemberInfoAlipayAuthorizationParamsPresenter memberInfoAlipayAuthorizationParamsPresenter = null;//支付宝绑定

    /**
     * Intent extra key under which the phone-binding screen returns the bound number to
     * onActivityResult.
     */
    public static final String RESULT_KEY_BIND_PHONE = "result_key_bind_phone";
    /**
     * Values of the "bind_status" extra read in onActivityResult.
     */
    public static final int BIND_PHONE_RESULT_FAIL = 0;// 绑定手机号失败
    public static final int BIND_PHONE_RESULT_SUCCESS = 1;// 绑定手机号成功
    /**
     * Request code for the phone-binding screen; it is the only code onActivityResult acts on.
     */
    public static final int REQUEST_CODE = 10; // 绑定手机号

    public final static int REQUEST_CODE_BIND_WECHAT = 12;// 绑定微信

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);

        setInitializeView();

    }

    // 初始化控件
    private void setInitializeView() {
        // Both presenters get this activity as their view. The Alipay presenter also sees it as a
        // Context, so its non-200 messages are shown as toasts.
        realNameQueryPresenter = new RealNameQueryPresenter(this, this);
        memberInfoAlipayAuthorizationParamsPresenter = new MemberInfoAlipayAuthorizationParamsPresenter(this);

        btn_return = (ImageView) findViewById(R.id.btn_return);
        btn_bind_phone = (RelativeLayout) findViewById(R.id.btn_bind_phone);
        btn_bind_wechat = (RelativeLayout) findViewById(R.id.btn_bind_wechat);
        btn_bind_alipay = (RelativeLayout) findViewById(R.id.btn_bind_alipay);
        tv_prompt = (TextView) findViewById(R.id.tv_prompt);
        btn_real_name = (RelativeLayout) findViewById(R.id.btn_real_name);
        real_name_state = (TextView) findViewById(R.id.real_name_state);
        tv_phone = (TextView) findViewById(R.id.tv_phone);

        btn_return.setOnClickListener(this);
        btn_bind_phone.setOnClickListener(this);
        btn_bind_wechat.setOnClickListener(this);
        btn_bind_alipay.setOnClickListener(this);
        btn_real_name.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each row opens its own flow. Phone and WeChat binding are started for a result, and the
        // Alipay row only starts a network request.
        switch (view.getId()) {
            case R.id.btn_return:
                finish();
                break;
            case R.id.btn_bind_phone:
                UserBindPhoneActivity.startForResult(this, REQUEST_CODE);
                break;
            case R.id.btn_bind_wechat:
                WXAuthActivity.startForBind(this, REQUEST_CODE_BIND_WECHAT);
                break;
            case R.id.btn_bind_alipay:
                // The authorization itself starts later, in onMemberInfoAlipayAuthorizationParams,
                // once the presenter has a code-200 response.
                memberInfoAlipayAuthorizationParamsPresenter.MemberInfoAlipayAuthorizationParams();
                break;
            case R.id.btn_real_name:
                IDAuthenticationActivity.start(this);//实名认证
                break;
        }
    }

    /**
     * 跳转到当前类的方法
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SecurityActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onGetRealNameList(RealNameListBean realNameListBean) {

    }

    @Override
    public void onRealNameQuerySuccess(ReturnRealNameQueryBen returnRealNameQueryBen) {
        // A response without data leaves the label as it was.
        ReturnRealNameQueryBen.DataBean data = returnRealNameQueryBen.getData();
        if (data==null){
            return;
        }
        // Statuses 0 and 2 both show the unverified label. Any value other than 0, 1 or 2 changes
        // nothing.
        if (data.getAuditStatus() == 0) {//0 未审核
            real_name_state.setText(R.string.unrealized);//刷新未实名认证
        } else if (data.getAuditStatus() == 1) {//1 审核通过
            real_name_state.setText(R.string.authenticated);
            tv_prompt.setText(returnRealNameQueryBen.getData().getIdCardName());//显示真实姓名
            // This listener replaces the activity-wide onClick for this row for the rest of the
            // activity's life, so a verified user opens the details page instead of verification.
            btn_real_name.setOnClickListener(new View.OnClickListener() {//可以查看认证详情
                @Override
                public void onClick(View v) {
                    RealNameDetailsActivity.start(SecurityActivity.this);
                }
            });

        } else if (data.getAuditStatus() == 2) {//2 审核不通过
            real_name_state.setText(R.string.unrealized);//刷新未实名认证
        }

    }

    @Override
    public void onGetRealNameStatus(RealNameStatusBean realNameStatusBean) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the query on every resume refreshes the label after the user returns from the
        // verification screen.
        realNameQueryPresenter.RealNameQuery(User.getInstance(this).getRealNameId());
    }

    @Override
    public void onError(String error) {
        // Errors from both presenters land here and are shown as toasts.
        ToastUtils.ShowToast(this, error);
    }

    @Override
    public void onMemberInfoAlipayAuthorizationParams(ReturnMemberInfoAlipayAuthorizationParamsBen returnMemberInfoAlipayAuthorizationParamsBen) {
        setAlipayLogin(returnMemberInfoAlipayAuthorizationParamsBen);//支付宝授权参数
    }

    /**
     * 支付宝授权
     *
     * @param returnMemberInfoAlipayAuthorizationParamsBen
     */
    private void setAlipayLogin(ReturnMemberInfoAlipayAuthorizationParamsBen returnMemberInfoAlipayAuthorizationParamsBen) {
        // Shows a toast and stops when the response has no data.
        if (returnMemberInfoAlipayAuthorizationParamsBen != null&& returnMemberInfoAlipayAuthorizationParamsBen.getData()==null){
            ToastUtils.ShowToast(this,"支付宝授权数据为空！");
            return;
        }


        ReturnMemberInfoAlipayAuthorizationParamsBen.DataBean data = returnMemberInfoAlipayAuthorizationParamsBen.getData();
        String apiname = data.getApiname();
        String app_id = data.getAppId();
        String app_name = data.getAppName();
        String auth_type = data.getAuthType();
        String biz_type = data.getBizType();
        String method = data.getMethod();
        String pid = data.getPid();
        String product_id = data.getProductId();
        String scope = data.getScope();
        String sign = data.getSign();
        String sign_type = data.getSignType();
        String target_id = data.getTargetId();

        // Copies the twelve server-provided fields under their Alipay parameter names.
        final Map<String, String> params = new HashMap<>();
        params.put("apiname", apiname);
        params.put("app_id", app_id);
        params.put("app_name", app_name);
        params.put("auth_type", auth_type);
        params.put("biz_type", biz_type);
        params.put("method", method);
        params.put("pid", pid);
        params.put("product_id", product_id);
        params.put("scope", scope);
        params.put("sign_type", sign_type);
        params.put("target_id", target_id);
        params.put("sign", sign);

        final Runnable payRunnable = () -> {
            AuthTask alipay = new AuthTask(SecurityActivity.this);
            // Only the "apiname" value is passed to authV2 as the authorization string. The second
            // argument true lets the SDK show its loading indicator.
            Map<String, String> result = alipay.authV2(params.get("apiname"), true);
            // The code treats resultStatus "9000" as success; every other status, including a
            // missing one, falls to the failure toast.
            if (TextUtils.equals(result.get("resultStatus"), "9000")) {
                ToastUtils.ShowToast(this,"授权成功");
                String authcode = result.get("auth_code");

            } else {
                String memo = result.get("memo");
                ToastUtils.ShowToast(this,"授权失败");
            }
        };

        // runOnUiThread runs the authorization on the main thread.
        runOnUiThread(payRunnable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, including the WeChat one, is left to the superclass.
        if (requestCode == REQUEST_CODE) {
            // 绑定手机号的逻辑
            if (resultCode == RESULT_OK && null != data) {
                String phone = data.getStringExtra(SecurityActivity.RESULT_KEY_BIND_PHONE);
                // Numbers shorter than 11 characters are not shown. For example, "12345678901"
                // keeps "123", gets six asterisks for indexes 3 through 8, and ends with "01",
                // giving "123******01".
                if (null != phone && phone.length() >= 11) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(phone.substring(0, 3));
                    for (int i = 3; i < phone.length() - 2; i++) {
                        stringBuilder.append("*");
                    }
                    stringBuilder.append(phone.substring(phone.length() - 2));
                    tv_phone.setText(stringBuilder.toString());
                }
                // A missing extra yields -1, which matches neither status, so no toast appears. A
                // failed status overwrites the masked number with the failure text.
                int bindStatus = data.getIntExtra("bind_status", -1);
                if (bindStatus == BIND_PHONE_RESULT_SUCCESS) {
                    ToastUtils.ShowToast(this, "绑定成功");
                } else if (bindStatus == BIND_PHONE_RESULT_FAIL) {
                    tv_phone.setText("绑定失败");
                    ToastUtils.ShowToast(this, "绑定失败");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing both presenters cancels any of their requests still in flight.
        realNameQueryPresenter.onDestroy();
        memberInfoAlipayAuthorizationParamsPresenter.onDestroy();
    }
}
