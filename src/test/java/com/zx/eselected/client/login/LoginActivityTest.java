/*
 * Tests phone and SMS-code login on LoginActivity against the login store. A code is requested,
 * read back from the store's captchas rows, typed in and submitted, and then the saved User is
 * checked. A wrong code and an empty phone are covered too; the empty-phone case must stop before
 * any request reaches the store.
 */
package com.zx.eselected.client.login;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;


import com.zx.eselected.R;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone + SMS code login through LoginActivity, and its wrong-code and empty-phone messages. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.reset();
    }

    /** Types the phone, taps "get code" and waits for the code the stand-in issued for it. */
    private String requestCode(LoginActivity activity, String phone) {
        ((EditText) activity.findViewById(R.id.input_phone)).setText(phone);
        activity.findViewById(R.id.btn_send_code).performClick();
        List<Map<String, Object>> captchas = TestLogin.store().rows("captchas");
        // Waits for both a captcha row and a toast, so the send request has been handled on the
        // app's side as well as in the store.
        TestServer.waitUntil(() -> !captchas.isEmpty() && ShadowToast.getTextOfLatestToast() != null);
        // The last row is the newest code, the one issued for this request.
        return String.valueOf(captchas.get(captchas.size() - 1).get("code"));
    }

    @Test
    public void phoneAndIssuedCodeLogInAndReturnOk() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = requestCode(activity, "13800000020");
        ((EditText) activity.findViewById(R.id.input_code)).setText(code);
        activity.findViewById(R.id.btn_login).performClick();
        // Login runs asynchronously; the activity finishing marks that the reply was handled.
        TestServer.waitUntil(activity::isFinishing);

        User user = User.getInstance(context);
        assertTrue(user.isLogin());
        assertEquals("张小满", user.getNickname());
        assertEquals("13800000020", user.getPhone());
        assertEquals(20, user.getRole());
        // The saved token must map to a user in the store, so it is the token the server issued; a
        // refresh token must be saved as well.
        assertNotNull(TestLogin.store().userForToken(user.getToken()));
        assertFalse(user.getRefreshToken().isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndStaysLoggedOut() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = requestCode(activity, "13800000020");
        ((EditText) activity.findViewById(R.id.input_code)).setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btn_login).performClick();
        // The toast shows the server's own error text.
        TestServer.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(User.getInstance(context).isLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_send_code).performClick();
        // The same empty-phone toast appears both before a send and before a login.
        assertEquals(context.getString(R.string.phone_is_empty_tip), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(context.getString(R.string.phone_is_empty_tip), ShadowToast.getTextOfLatestToast());
        // No captcha rows means the send click never reached the server.
        assertTrue(TestLogin.store().rows("captchas").isEmpty());
    }
}
