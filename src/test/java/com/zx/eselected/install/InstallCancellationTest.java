/*
 * Drives the install engineer's role cancellation end to end against the test server. The first
 * screen starts nothing until the agreement view (R.id.favorite) has been tapped. The verification
 * screen then sends an SMS code, and the test reads that code back from the store's captcha rows
 * and submits it. The test ends by checking that the success screen is started and that the store
 * shows the member's role changed and the engineer profile removed.
 */
package com.zx.eselected.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zx.eselected.R;
import com.zx.eselected.install.installcancellation.InstallCancellationActivity;
import com.zx.eselected.install.installcancellation.InstallCancellationSuccessfulActivity;
import com.zx.eselected.install.installcancellation.InstallCancellationVerificationActivity;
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

/** Install engineer: cancelling the role needs the agreement and the phone's SMS code. */
@RunWith(RobolectricTestRunner.class)
public class InstallCancellationTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(24);
    }

    @Test
    public void agreementThenVerifiedCodeCancelsTheRole() {
        InstallCancellationActivity cancel = Robolectric.buildActivity(InstallCancellationActivity.class).setup().get();
        cancel.findViewById(R.id.btn_logout).performClick();
        assertEquals("请阅读并同意下面协议", ShadowToast.getTextOfLatestToast());
        // Without the agreement the tap only shows the toast, so no activity has been queued.
        assertNull(shadowOf(cancel).getNextStartedActivity());

        cancel.findViewById(R.id.favorite).performClick();
        cancel.findViewById(R.id.btn_logout).performClick();
        // getNextStartedActivity removes this intent from the queue; it is then replayed to build
        // the verification screen with the same extras.
        Intent next = shadowOf(cancel).getNextStartedActivity();
        assertEquals(InstallCancellationVerificationActivity.class.getName(), next.getComponent().getClassName());

        InstallCancellationVerificationActivity verify = Robolectric.buildActivity(InstallCancellationVerificationActivity.class, next).setup().get();
        ((EditText) verify.findViewById(R.id.input_phone)).setText(TestLogin.phone(24));
        verify.findViewById(R.id.btn_send_code).performClick();
        // The list is fetched once and then polled, so the wait relies on it showing captcha rows
        // the server adds after the send.
        List<Map<String, Object>> captchas = TestLogin.store().rows("captchas");
        // Both conditions are needed: a code row must exist and the send request must have
        // reported success before the code is typed.
        TestServer.waitUntil(() -> !captchas.isEmpty() && "success".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) verify.findViewById(R.id.input_code)).setText(String.valueOf(captchas.get(0).get("code")));
        verify.findViewById(R.id.btn_submit).performClick();
        // peek leaves the intent queued, so the assertion below can still read it with
        // getNextStartedActivity.
        TestServer.waitUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);

        assertEquals(InstallCancellationSuccessfulActivity.class.getName(),
                shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        // After cancellation, member row 5 has role type 20 and a single role left, and engineer
        // profile row 2 is gone.
        Map<String, Object> member = TestLogin.store().find("members", 5);
        assertEquals(20L, ((Number) member.get("roleType")).longValue());
        assertEquals(1, ((List<?>) member.get("roles")).size());
        assertNull(TestLogin.store().find("engineer_profiles", 2));
    }
}
