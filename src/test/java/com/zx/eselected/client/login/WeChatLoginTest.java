/*
 * Walks WeChat login across three activities. The login screen starts WXAuthActivity;
 * WXEntryActivity receives WeChat's SendAuth reply and stores the auth code in "user_preferences";
 * WXAuthActivity then sends that code once it resumes. A bound WeChat account is logged in at
 * once. An unknown one is sent to BindPhoneActivity, whose result is handed back to WXAuthActivity
 * to finish the login.
 */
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

import android.widget.EditText;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat login: LoginActivity -> WXAuthActivity, WeChat's reply through WXEntryActivity, /app/login. */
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
        // setup runs through resume; pausing right after stands for leaving the app for WeChat, so
        // the later resume is the return.
        ActivityController<WXAuthActivity> auth = Robolectric.buildActivity(WXAuthActivity.class, next).setup();
        auth.pause();

        // The entry activity is only created, because the test calls onResp directly instead of
        // delivering an intent.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the SDK's success code; with it, the code is stored and the entry activity
        // finishes.
        resp.errCode = 0;
        resp.code = wechatCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        assertEquals(wechatCode, context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE).getString("wx_auth_code", ""));

        // Resuming after the code is stored makes WXAuthActivity send it to the server.
        auth.resume();
        return auth;
    }

    @Test
    public void boundWechatAccountLogsIn() {
        // This auth code matches a member already bound in the store.
        WXAuthActivity auth = authorize("wx_openid_zhangxiaoman").get();
        TestServer.waitUntil(auth::isFinishing);
        assertTrue(User.getInstance(context).isLogin());
        assertEquals("张小满", User.getInstance(context).getNickname());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
    }

    @Test
    public void newWechatAccountBindsAPhoneThenIsLoggedIn() {
        WXAuthActivity auth = authorize("wx_openid_new_user").get();
        // peek leaves the intent queued, so the next line can take it.
        TestServer.waitUntil(() -> shadowOf(auth).peekNextStartedActivity() != null);
        Intent bind = shadowOf(auth).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // An unknown WeChat account creates member 8 before any phone is bound.
        assertTrue(TestLogin.store().find("members", 8) != null);

        // the phone is bound with an SMS code, then WXAuthActivity finishes the login
        BindPhoneActivity phone = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        // the country prefix comes from the locale (en-US here): pick +86 in the prefix menu
        phone.findViewById(R.id.phone_pref).performClick();
        // The prefix menu is a PopupWindow, reached through the application's shadow.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pref_86_btn).performClick();
        ((EditText) phone.findViewById(R.id.phone_input)).setText("13900008888");
        phone.findViewById(R.id.get_verify_btn).performClick();
        List<Map<String, Object>> captchas = TestLogin.store().rows("captchas");
        TestServer.waitUntil(() -> !captchas.isEmpty());
        ((EditText) phone.findViewById(R.id.verify_input)).setText(String.valueOf(captchas.get(0).get("code")));
        // Waits until the send button turns disabled after the code request, then confirms.
        TestServer.waitUntil(() -> !phone.findViewById(R.id.get_verify_btn).isEnabled());
        phone.findViewById(R.id.confirm_btn).performClick();
        TestServer.waitUntil(phone::isFinishing);
        assertEquals("13900008888", TestLogin.store().find("members", 8).get("phone"));

        // Robolectric does not pass results between activities by itself, so the bind result is
        // delivered to WXAuthActivity by hand, together with the request intent.
        shadowOf(auth).receiveResult(bind, Activity.RESULT_OK, shadowOf(phone).getResultIntent());
        TestServer.waitUntil(auth::isFinishing);
        assertTrue(User.getInstance(context).isLogin());
        assertEquals("13900008888", User.getInstance(context).getPhone());
    }
}
