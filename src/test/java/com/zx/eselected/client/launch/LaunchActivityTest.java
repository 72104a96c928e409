/*
 * Checks LaunchActivity's start-up routing. On a first start it shows the user agreement and
 * routes nowhere until the agreement is accepted; after a two-second delay it opens the home
 * chosen by the stored role. State carries from one launch to the next through the
 * "user_preferences" shared preferences, which hold the agreement flag and the role.
 */
package com.zx.eselected.client.launch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.zx.eselected.R;
import com.zx.eselected.client.HomeActivity;
import com.zx.eselected.designer.DesignerHomeActivity;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The agreement on the first start, then the stored role's home after two seconds. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    /**
     * The application context, used to read and seed "user_preferences".
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestServer.start();
    }

    /**
     * Advances the main looper by 2000 ms so the delayed routing runs, then returns the intent
     * that was started, or null when nothing was started.
     */
    private Intent startedAfterTwoSeconds(LaunchActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsAgreementThenHomeAndNextStartSkipsIt() {
        LaunchActivity first = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // nothing is routed until the agreement is accepted
        assertNull(startedAfterTwoSeconds(first));

        dialog.findViewById(R.id.agree_btn).performClick();
        // Accepting stores user_protocol_showed = 1, which is what lets the second launch skip the
        // dialog.
        assertEquals(1, context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE).getInt("user_protocol_showed", 0));
        Intent home = startedAfterTwoSeconds(first);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(first.isFinishing());

        // Clears the dialog record so the null check below can only see a dialog shown by the
        // second launch.
        ShadowDialog.reset();
        LaunchActivity second = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(HomeActivity.class.getName(), startedAfterTwoSeconds(second).getComponent().getClassName());
    }

    @Test
    public void storedRoleChoosesTheHome() {
        // commit writes synchronously, so both values are in place before the activity reads them
        // during setup; role 22 must lead to the designer home.
        context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit()
                .putInt("user_protocol_showed", 1).putInt("user_role", 22).commit();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(DesignerHomeActivity.class.getName(), startedAfterTwoSeconds(launch).getComponent().getClassName());
    }

    @Test
    public void unknownRoleKeepsTheLaunchScreen() {
        context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit()
                .putInt("user_protocol_showed", 1).putInt("user_role", 7).commit();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Role 7 matches no home: nothing is started and the launch screen stays open.
        assertNull(startedAfterTwoSeconds(launch));
        assertFalse(launch.isFinishing());
    }
}
