/*
 * Drives the measure engineer's home activity against the test server as the member logged in with
 * role 21. The first test checks the three counters and the four-row order list. It then books a
 * visit on the first row and confirms arrival on the second, proving each by polling that order's
 * store row until its status changes. It opens the reloaded second row's detail screen from the
 * recorded intent. The second test recreates the home activity and expects the list to load its
 * four rows again. Every wait idles the main looper, because network replies are delivered to it
 * from other threads.
 */
package com.zx.eselected.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.measure.home.MeasureHomeFragment;
import com.zx.eselected.measure.order.detail.MeasureOrderDetailActivity;
import com.zx.eselected.measure.order.list.MeasureOrderListFragment;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The measure engineer's home shows the measure orders with their counts per tab; a visit is booked, arrival confirmed; the detail opens. */
@RunWith(RobolectricTestRunner.class)
public class MeasureOrdersTest {

    @Before
    public void setUp() {
        // Starting the server resets its store to the seed data, so the counts and statuses
        // asserted below assume a fresh store; login must follow it because it reads its code back
        // from that store.
        TestServer.start();
        TestLogin.login(21);
    }

    @Test
    public void listCountsBookArriveAndDetail() {
        MeasureHomeActivity home = Robolectric.buildActivity(MeasureHomeActivity.class).setup().get();
        EngineerScreens.waitForFragment(home, MeasureHomeFragment.class);
        TextView running = home.findViewById(R.id.quote_in_progress);
        // The counters are filled only after a server reply, so the first one is polled until it
        // reads 4 before the other two are read directly.
        TestServer.waitUntil(() -> "4".equals(running.getText().toString()));
        assertEquals("1", ((TextView) home.findViewById(R.id.pending_settlement_orders_number)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.in_settled)).getText().toString());

        // The list fragment loads its rows on its own, so its item count is awaited separately
        // from the counters.
        RecyclerView list = EngineerScreens.waitForFragment(home, MeasureOrderListFragment.class).getView().findViewById(R.id.rv_list);
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // Rows must be laid out before getChildAt can return them; a bare RecyclerView under
        // Robolectric has no child views yet.
        EngineerScreens.layout(list);

        // book the visit of the first order (待预约)
        list.getChildAt(0).findViewById(R.id.btn_submit).performClick();
        // Booking passes a confirmation, a date pick and a second confirmation; the picked day
        // comes back so the stored bespeakTime, midnight of that day, can be compared.
        EngineerScreens.confirmTip();
        String day = EngineerScreens.pickToday();
        EngineerScreens.confirmTip();
        // The row is looked up once before the wait and then read again on every poll of its
        // status.
        Map<String, Object> first = TestLogin.store().find("measure_orders", "20261215011");
        TestServer.waitUntil(() -> ((Number) first.get("status")).intValue() == 2);
        assertEquals(day + " 00:00:00", first.get("bespeakTime"));

        // confirm the arrival at the second order (待上门)
        EngineerScreens.layout(list);
        // The list may have been rebound after the booking, so it is laid out again before the
        // second row is used.
        list.getChildAt(1).findViewById(R.id.btn_submit).performClick();
        EngineerScreens.confirmTip();
        Map<String, Object> second = TestLogin.store().find("measure_orders", "20261215012");
        TestServer.waitUntil(() -> ((Number) second.get("status")).intValue() == 3);
        assertNotNull(second.get("arriveTime"));

        // the list is reloaded: the second order now waits for its result; its row opens the detail
        TestServer.waitUntil(() -> EngineerScreens.rowShows(list, 1, "待提交量尺结果"));
        list.getChildAt(1).performClick();
        // Robolectric only records the started intent, so the detail activity is built by hand
        // from it below.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(MeasureOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        MeasureOrderDetailActivity screen = Robolectric.buildActivity(MeasureOrderDetailActivity.class, detail).setup().get();
        // The customer name appears once the detail reply has arrived; only then is the order id
        // checked without waiting.
        TestServer.waitUntil(() -> screenShows(screen, "李强"));
        assertTrue(screenShows(screen, "20261215012"));
    }

    @Test
    public void theHomeOutlivesARecreation() {
        // The controller is kept because recreate is called on it, not on the activity.
        org.robolectric.android.controller.ActivityController<MeasureHomeActivity> controller = Robolectric.buildActivity(MeasureHomeActivity.class).setup();
        EngineerScreens.waitForFragment(controller.get(), MeasureOrderListFragment.class);
        // a rotation: the system makes the order list again from its class
        MeasureHomeActivity home = controller.recreate().get();
        RecyclerView list = EngineerScreens.waitForFragment(home, MeasureOrderListFragment.class).getView().findViewById(R.id.rv_list);
        // The recreated list loads its rows afresh, so the count is awaited again.
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 4);
    }

    /** True when a TextView of the screen shows that text. */
    static boolean screenShows(android.app.Activity screen, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, so
        // a longer line holding the name also counts.
        screen.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
