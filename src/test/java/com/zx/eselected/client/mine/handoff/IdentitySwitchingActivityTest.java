/*
 * Robolectric tests of IdentitySwitchingActivity, run against TestServer after a TestLogin login.
 * open builds the screen, waits for the role list to reach an expected size and lays it out.
 * switchTo taps a row the way a finger would, presses submit and returns the intent of the screen
 * that was started. One test walks through five roles and checks the started home, the local User
 * and the member record in the store. The other withdraws a role in the store after the list is
 * shown and expects the switch to be refused.
 */
package com.zx.eselected.client.mine.handoff;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.acceptance.AcceptanceHomeActivity;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.designer.DesignerHomeActivity;
import com.zx.eselected.factory.FactoryHomeActivity;
import com.zx.eselected.install.InstallationHomeActivity;
import com.zx.eselected.measure.MeasureHomeActivity;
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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A member holding every role switches to each of the five other roles and gets that role's home. */
@RunWith(RobolectricTestRunner.class)
public class IdentitySwitchingActivityTest {
    /**
     * The application context from Robolectric, used only to reach the User singleton in the
     * assertions.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login("13800000099", 20);
    }

    /**
     * The adapter is filled asynchronously, so this polls until it exists and holds exactly roles
     * items. The measure and layout then make RecyclerView create view holders; without them
     * findViewHolderForAdapterPosition returns null.
     */
    private IdentitySwitchingActivity open(int roles) {
        IdentitySwitchingActivity activity = Robolectric.buildActivity(IdentitySwitchingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == roles);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return activity;
    }

    /** Taps the name of the role at position as a finger would (the touch goes to the row), then the submit button; returns the screen it started. */
    private Intent switchTo(IdentitySwitchingActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View name = row.findViewById(R.id.tv_name);
        int[] at = new int[2], nameAt = new int[2];
        row.getLocationInWindow(at);
        name.getLocationInWindow(nameAt);
        // The touch point is the centre of the name view in the row's own coordinates, because the
        // events are dispatched to the row. For example, a row at window x 0 and a name at x 40
        // with width 200 gives x = 40 - 0 + 100 = 140.
        float x = nameAt[0] - at[0] + name.getWidth() / 2f, y = nameAt[1] - at[1] + name.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs the click handling that the up event posts, so the row is
        // selected before submit is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after the server accepts the switch, so finishing marks
        // success.
        TestServer.waitUntil(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachOtherRoleOpensItsHome() {
        Class<?>[] homes = {MeasureHomeActivity.class, DesignerHomeActivity.class, FactoryHomeActivity.class,
                InstallationHomeActivity.class, AcceptanceHomeActivity.class};
        // Each type t maps to list position t - 20 and to homes[t - 21]. For example, 21 gives
        // position 1 and MeasureHomeActivity. Position 0 is never tapped.
        for (int type = 21; type <= 25; type++) {
            // A fresh screen with all six rows is built for each pass, because the previous one
            // has finished.
            Intent home = switchTo(open(6), type - 20);
            assertEquals(homes[type - 21].getName(), home.getComponent().getClassName());
            assertEquals(type, User.getInstance(context).getRole());
            assertEquals(type, User.getInstance(context).getUserInfo().loginRole.type);
            // Member 7's stored roleType must follow the switch as well; it is read as a Number
            // and widened to long for the comparison.
            Map<String, Object> member = TestLogin.store().find("members", 7);
            assertEquals((long) type, ((Number) member.get("roleType")).longValue());
        }
    }

    @Test
    public void aRoleTakenAwayOnTheServerIsRefused() {
        // Logs in again, this time as an account whose list shows only two roles.
        TestLogin.login(22);
        IdentitySwitchingActivity activity = open(2);
        RecyclerView list = activity.findViewById(R.id.list);
        // the designer role is withdrawn on the server after the list was shown
        ((List<?>) TestLogin.store().find("members", 3).get("roles")).remove(1);

        // The row is clicked directly rather than touched, so only the server's check can stop the
        // switch.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ly_identity_bg).performClick();
        activity.findViewById(R.id.btn_submit).performClick();
        TestServer.waitUntil(() -> "没有该身份".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal nothing changes: the screen stays open, no screen is started and the
        // role is still 22.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(22, User.getInstance(context).getRole());
    }
}
