/*
 * Drives account cancellation through the client screens against TestServer and checks the result
 * in the store that TestLogin exposes. Before each test the server is started and a session is
 * logged in. verification() walks from the first cancellation screen to the code screen and
 * requests a code. issuedCode() then reads the newest captcha row, so it must run after
 * verification(). The success test submits that code, waits for member 1 to disappear and checks
 * the logout that follows; the failure test submits a code that cannot match and checks that the
 * member stays.
 */
package com.zx.eselected.client.mine;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.zx.eselected.R;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.login.LoginActivity;
import com.zx.eselected.client.mine.clientcancellation.ClientCancellationActivity;
import com.zx.eselected.client.mine.clientcancellation.ClientCancellationSuccessfulActivity;
import com.zx.eselected.client.mine.clientcancellation.ClientCancellationVerificationActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Client: cancelling the account goes through the verification screen and the stand-in removes the account; a wrong code keeps it. */
@RunWith(RobolectricTestRunner.class)
public class CancellationTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(20);
    }

    private ClientCancellationVerificationActivity verification() {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked straight away.
        ClientCancellationActivity first = Robolectric.buildActivity(ClientCancellationActivity.class).setup().get();
        ((MaterialFavoriteButton) first.findViewById(R.id.favorite)).setFavorite(true);
        // With the favorite button set, this tap is expected to start the verification screen,
        // which the next two lines check.
        first.findViewById(R.id.btn_logout).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so it can be read
        // only once.
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(ClientCancellationVerificationActivity.class.getName(), next.getComponent().getClassName());
        // The verification screen is built from the very intent the first screen started, so it
        // sees any extras that screen put in.
        ClientCancellationVerificationActivity activity = Robolectric.buildActivity(ClientCancellationVerificationActivity.class, next).setup().get();
        ((EditText) activity.findViewById(R.id.input_phone)).setText("13800000020");
        activity.findViewById(R.id.btn_send_code).performClick();
        // Sending the code happens in the background; waiting for both a stored captcha row and a
        // shown toast means the request has finished and its reply has reached the screen before a
        // caller types the code.
        TestServer.waitUntil(() -> !TestLogin.store().rows("captchas").isEmpty() && ShadowToast.shownToastCount() > 0);
        return activity;
    }

    private static String issuedCode() {
        List<Map<String, Object>> captchas = TestLogin.store().rows("captchas");
        // Takes the last row so the newest code wins when several were issued; verification()'s
        // wait guarantees the list is not empty here.
        return String.valueOf(captchas.get(captchas.size() - 1).get("code"));
    }

    @Test
    public void accountIsCancelledAfterVerification() {
        ClientCancellationVerificationActivity activity = verification();
        ((EditText) activity.findViewById(R.id.input_code)).setText(issuedCode());
        activity.findViewById(R.id.btn_submit).performClick();
        // Member 1 is the logged-in account, so find returning null proves the server deleted it.
        TestServer.waitUntil(() -> TestLogin.store().find("members", 1) == null);
        TestServer.waitUntil(() -> {
            // peek leaves the intent queued, so the success screen below can still take it with
            // getNextStartedActivity.
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && ClientCancellationSuccessfulActivity.class.getName().equals(next.getComponent().getClassName());
        });

        // leaving the success screen before its countdown ends still logs the cancelled account out
        ActivityController<ClientCancellationSuccessfulActivity> done = Robolectric.buildActivity(
                ClientCancellationSuccessfulActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        done.get().findViewById(R.id.btn_return).performClick();
        // The activity is torn down right after the return tap, before the success screen's own
        // timing could run to its end.
        done.pause().stop().destroy();
        // Advancing the main looper's clock by nine seconds runs any posts the success screen
        // delayed; the asserts below then see their effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(User.getInstance(done.get()).isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(done.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeKeepsTheAccount() {
        ClientCancellationVerificationActivity activity = verification();
        // The submitted code is whichever of two fixed values the issued code is not, so it is
        // always wrong: an issued 000000 gives 111111, any other code gives 000000.
        String code = issuedCode();
        ((EditText) activity.findViewById(R.id.input_code)).setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btn_submit).performClick();
        TestServer.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(TestLogin.store().find("members", 1));
        // null here means the rejected submit started no screen, in particular not the success
        // screen.
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
