package com.zx.eselected.client.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;


import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zx.eselected.R;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.login.phone.BindPhoneActivity;
import com.zx.eselected.client.login.wechat.WXAuthActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;
import com.zx.eselected.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S2: WeChat login: LoginActivity -> WXAuthActivity, WeChat's reply through WXEntryActivity, /app/login. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.reset();
    }

    /** Opens WXAuthActivity from the login screen and lets WeChat answer with the given auth code. */
    private ActivityController<WXAuthActivity> authorize(String wechatCode) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_wechat_login).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WXAuthActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<WXAuthActivity> auth = Robolectric.buildActivity(WXAuthActivity.class, next).setup();
        auth.pause();

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = wechatCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        assertEquals(wechatCode, context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE).getString("wx_auth_code", ""));

        auth.resume();
        return auth;
    }

    @Test
    public void boundWechatAccountLogsIn() {
        WXAuthActivity auth = authorize("wx_openid_zhangxiaoman").get();
        TestServer.waitUntil(auth::isFinishing);
        assertTrue(User.getInstance(context).isLogin());
        assertEquals("张小满", User.getInstance(context).getNickname());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
    }

    @Test
    public void newWechatAccountIsAskedToBindAPhone() {
        WXAuthActivity auth = authorize("wx_openid_new_user").get();
        TestServer.waitUntil(() -> shadowOf(auth).peekNextStartedActivityForResult() != null);
        assertEquals(BindPhoneActivity.class.getName(),
                shadowOf(auth).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
