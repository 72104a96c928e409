package com.zx.eselected.acceptance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.acceptance.AcceptanceHomeActivity;
import com.zx.eselected.acceptance.home.AcceptanceHomeFragment;
import com.zx.eselected.acceptance.home.fragment.AcceptancePendingSettlementFragment;
import com.zx.eselected.acceptance.order.detail.AcceptanceOrderDetailActivity;
import com.zx.eselected.acceptance.order.list.AcceptanceOrderListFragment;
import com.zx.eselected.measure.EngineerScreens;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A1: the acceptance engineer's home shows the acceptance orders with their counts per tab; a visit is booked, arrival confirmed; the detail opens; the pending-settlement list. */
@RunWith(RobolectricTestRunner.class)
public class AcceptanceOrdersTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(25);
    }

    @Test
    public void listCountsBookArriveAndDetail() {
        AcceptanceHomeActivity home = Robolectric.buildActivity(AcceptanceHomeActivity.class).setup().get();
        EngineerScreens.waitForFragment(home, AcceptanceHomeFragment.class);
        TextView running = home.findViewById(R.id.quote_in_progress);
        TestServer.waitUntil(() -> "3".equals(running.getText().toString()));
        assertEquals("1", ((TextView) home.findViewById(R.id.pending_settlement_orders_number)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.in_settled)).getText().toString());

        RecyclerView list = EngineerScreens.waitForFragment(home, AcceptanceOrderListFragment.class).getView().findViewById(R.id.rv_list);
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        EngineerScreens.layout(list);

        // book the visit of the first order (待预约)
        list.getChildAt(0).findViewById(R.id.btn_submit).performClick();
        EngineerScreens.confirmTip();
        String day = EngineerScreens.pickToday();
        EngineerScreens.confirmTip();
        Map<String, Object> first = TestLogin.store().find("inspecting_orders", "20261217031");
        TestServer.waitUntil(() -> ((Number) first.get("status")).intValue() == 2);
        assertEquals(day + " 00:00:00", first.get("bespeakTime"));

        // confirm the arrival at the second order (待上门)
        EngineerScreens.layout(list);
        list.getChildAt(1).findViewById(R.id.btn_submit).performClick();
        EngineerScreens.confirmTip();
        Map<String, Object> second = TestLogin.store().find("inspecting_orders", "20261217032");
        TestServer.waitUntil(() -> ((Number) second.get("status")).intValue() == 3);
        assertNotNull(second.get("arriveTime"));

        // the list is reloaded: the second order now waits for its result; its row opens the detail
        TestServer.waitUntil(() -> EngineerScreens.rowShows(list, 1, "待提交验收结果"));
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(AcceptanceOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        AcceptanceOrderDetailActivity screen = Robolectric.buildActivity(AcceptanceOrderDetailActivity.class, detail).setup().get();
        TestServer.waitUntil(() -> screenShows(screen, "Tom Baker"));
        assertTrue(screenShows(screen, "20261217032"));

        // the pending-settlement tab lists the order waiting for settlement
        home.findViewById(R.id.btn_pending_settlement).performClick();
        TestServer.waitUntil(() -> {
            AcceptancePendingSettlementFragment tab = EngineerScreens.fragment(home, AcceptancePendingSettlementFragment.class);
            return tab != null && tab.getView() != null
                    && EngineerScreens.rowShows(tab.getView().findViewById(R.id.rv_list), 0, "订单编号：20261217034");
        });
    }

    /** True when a TextView of the screen shows that text. */
    static boolean screenShows(android.app.Activity screen, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
