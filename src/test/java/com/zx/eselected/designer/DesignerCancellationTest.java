/*
 * Drives designer account cancellation under Robolectric: the first screen refuses to continue
 * until the agreement is ticked, then opens verification. There, an SMS code is requested, and the
 * test reads the code from the server's captchas table and types it in. A correct code opens the
 * success screen and leaves member 3 with a roleType of 20 and one role. A wrong code toasts an
 * error and keeps both roles.
 */
package com.zx.eselected.designer;

import android.content.Intent;
import android.widget.EditText;

import com.zx.eselected.R;
import com.zx.eselected.designer.designercancellation.DesignerCancellationActivity;
import com.zx.eselected.designer.designercancellation.DesignerCancellationSuccessfulActivity;
import com.zx.eselected.designer.designercancellation.DesignerCancellationVerificationActivity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Designer: cancelling the designer account needs the agreement and the phone's SMS code. */
@RunWith(RobolectricTestRunner.class)
public class DesignerCancellationTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(22);
    }

    @Test
    public void agreementThenVerifiedCodeCancelsTheDesignerRole() {
        DesignerCancellationActivity cancel = Robolectric.buildActivity(DesignerCancellationActivity.class).setup().get();
        // Without the agreement ticked, the button only toasts, and no activity is started.
        cancel.findViewById(R.id.btn_logout).performClick();
        assertEquals("请阅读并同意下面协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cancel).getNextStartedActivity());

        // Clicking favorite ticks the agreement, so the same button now moves on to verification.
        cancel.findViewById(R.id.favorite).performClick();
        cancel.findViewById(R.id.btn_logout).performClick();
        Intent next = shadowOf(cancel).getNextStartedActivity();
        assertEquals(DesignerCancellationVerificationActivity.class.getName(), next.getComponent().getClassName());

        DesignerCancellationVerificationActivity verify = Robolectric.buildActivity(DesignerCancellationVerificationActivity.class, next).setup().get();
        ((EditText) verify.findViewById(R.id.input_phone)).setText("13800000022");
        verify.findViewById(R.id.btn_send_code).performClick();
        // The wait polls this list after the send, so it has to be the store's live table, which
        // fills in when the code request arrives.
        List<Map<String, Object>> captchas = TestLogin.store().rows("captchas");
        TestServer.waitUntil(() -> !captchas.isEmpty() && "success".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) verify.findViewById(R.id.input_code)).setText(String.valueOf(captchas.get(0).get("code")));
        verify.findViewById(R.id.btn_submit).performClick();
        // peek leaves the intent in place, so the assertion below can still take it with
        // getNextStartedActivity.
        TestServer.waitUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);

        // the slip is mended: the designer's own success screen opens
        assertEquals(DesignerCancellationSuccessfulActivity.class.getName(),
                shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> member = TestLogin.store().find("members", 3);
        // Member 3 is left with roleType 20 and a single role, meaning one of the two roles was
        // removed.
        assertEquals(20L, ((Number) member.get("roleType")).longValue());
        assertEquals(1, ((List<?>) member.get("roles")).size());
    }

    @Test
    public void aWrongCodeDoesNotCancel() {
        DesignerCancellationVerificationActivity verify = Robolectric.buildActivity(DesignerCancellationVerificationActivity.class).setup().get();
        ((EditText) verify.findViewById(R.id.input_phone)).setText("13800000022");
        verify.findViewById(R.id.btn_send_code).performClick();
        List<Map<String, Object>> captchas = TestLogin.store().rows("captchas");
        TestServer.waitUntil(() -> !captchas.isEmpty() && "success".equals(ShadowToast.getTextOfLatestToast()));
        String code = String.valueOf(captchas.get(0).get("code"));
        ((EditText) verify.findViewById(R.id.input_code)).setText(code.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.btn_submit).performClick();
        TestServer.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(verify).getNextStartedActivity());
        // Both roles remain, so a rejected code changes nothing in the store.
        assertEquals(2, ((List<?>) TestLogin.store().find("members", 3).get("roles")).size());
    }
}
