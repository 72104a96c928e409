/*
 * Checks cancelling the factory account: the notice screen refuses to go on until its agreement
 * button is set, the verification screen then sends a captcha, and a correct code completes the
 * cancellation in the server's store. sendCode builds the verification screen, requests a code and
 * waits until the store has one more captcha and a toast has shown; lastCaptcha reads the newest
 * captcha row, whose uuid TestLogin.code maps to the expected code. A wrong code leaves the
 * factory's destroyTime unset and starts no screen.
 */
package com.zx.eselected.factory.factorycancellation;

import android.content.Intent;
import android.widget.EditText;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.zx.eselected.R;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.zx.eselected.factory.FactoryScreens.row;
import static com.zx.eselected.factory.FactoryScreens.settle;
import static com.zx.eselected.factory.FactoryScreens.store;
import static com.zx.eselected.factory.FactoryScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Factory: cancelling the factory account goes through the phone verification. */
@RunWith(RobolectricTestRunner.class)
public class FactoryCancellationTest {

    /**
     * Runs before every test: server up and login done before any screen is built.
     */
    @Before
    public void logIn() {
        TestServer.start();
        TestLogin.login(23);
    }

    @Test
    public void cancellingTheAccountGoesThroughVerification() {
        FactoryCancellationActivity notice = Robolectric.buildActivity(FactoryCancellationActivity.class).setup().get();
        notice.findViewById(R.id.btn_logout).performClick();
        // Without agreement the button only toasts and starts nothing.
        assertEquals("请阅读并同意下面协议", toast());
        assertNull(shadowOf(notice).getNextStartedActivity());
        ((MaterialFavoriteButton) notice.findViewById(R.id.favorite)).setFavorite(true);
        notice.findViewById(R.id.btn_logout).performClick();
        // Once agreed, the same click starts the verification screen.
        assertEquals(FactoryCancellationVerificationActivity.class.getName(),
                shadowOf(notice).getNextStartedActivity().getComponent().getClassName());

        FactoryCancellationVerificationActivity verify = sendCode();
        // The code belonging to the uuid of the captcha just sent.
        String code = TestLogin.code(lastCaptcha().get("uuid").toString());
        ((EditText) verify.findViewById(R.id.input_code)).setText(code);
        verify.findViewById(R.id.btn_submit).performClick();

        // peek leaves the intent recorded, so the next line can still take it.
        TestServer.waitUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(FactoryCancellationSuccessfulActivity.class.getName(), next.getComponent().getClassName());
        // Success sets destroyTime on factory 2301 and leaves member 4 with one role.
        assertNotNull(row("factories", 2301).get("destroyTime"));
        List<?> roles = (List<?>) row("members", 4).get("roles");
        assertEquals(1, roles.size());
    }

    @Test
    public void aWrongCodeCancelsNothing() {
        // The code typed next is 111111 when the real one is 000000 and 000000 otherwise, so it
        // cannot match.
        FactoryCancellationVerificationActivity verify = sendCode();
        ((EditText) verify.findViewById(R.id.input_code)).setText("000000".equals(TestLogin.code(lastCaptcha().get("uuid").toString())) ? "111111" : "000000");
        verify.findViewById(R.id.btn_submit).performClick();
        // A refused code changes nothing that can be polled for, so the looper simply runs for
        // half a second.
        settle();
        assertNull(row("factories", 2301).get("destroyTime"));
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    private static FactoryCancellationVerificationActivity sendCode() {
        FactoryCancellationVerificationActivity verify = Robolectric.buildActivity(FactoryCancellationVerificationActivity.class).setup().get();
        ((EditText) verify.findViewById(R.id.input_phone)).setText("13800000023");
        // Counts taken before the click, so the wait looks for exactly one new captcha and at
        // least one new toast.
        int before = store().rows("captchas").size(), toasts = ShadowToast.shownToastCount();
        verify.findViewById(R.id.btn_send_code).performClick();
        // the screen keeps the reply's uuid and toasts its message
        TestServer.waitUntil(() -> store().rows("captchas").size() == before + 1 && ShadowToast.shownToastCount() > toasts);
        assertNotNull(lastCaptcha().get("uuid"));
        return verify;
    }

    private static Map<String, Object> lastCaptcha() {
        List<Map<String, Object>> captchas = store().rows("captchas");
        // The newest captcha is taken as the last row of the collection.
        return captchas.get(captchas.size() - 1);
    }
}
