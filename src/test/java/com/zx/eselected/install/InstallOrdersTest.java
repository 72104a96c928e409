/*
 * Exercises the install engineer's home against the test server in two tests. The first waits for
 * the tab counters (3 in progress, 1 pending settlement, 1 settled). It books a visit on the first
 * listed order through two confirmation dialogs and the calendar, confirms arrival on the second,
 * reopens that row's detail and finally switches to the pending-settlement tab. The second seeds
 * twenty copies of a settled order and calls the settled tab's load-more listener to see a second
 * page appended. Row checks go through EngineerScreens, because a RecyclerView has no row views
 * until it is laid out.
 */
package com.zx.eselected.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.install.InstallationHomeActivity;
import com.zx.eselected.install.home.InstallationHomeFragment;
import com.zx.eselected.install.home.fragment.InstallInpendingSettlementFragment;
import com.zx.eselected.install.home.fragment.InstallinSettledFragment;
import com.zx.eselected.install.order.detail.InstallOrderDetailActivity;
import com.zx.eselected.install.order.list.InstallOrderListFragment;
import com.zx.eselected.measure.EngineerScreens;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** The install engineer's home shows the install orders with their counts per tab; a visit is booked, arrival confirmed; the detail opens; the pending-settlement list. */
@RunWith(RobolectricTestRunner.class)
public class InstallOrdersTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(24);
    }

    @Test
    public void listCountsBookArriveAndDetail() {
        InstallationHomeActivity home = Robolectric.buildActivity(InstallationHomeActivity.class).setup().get();
        // The counters live in the home fragment, so its view must exist before they are read.
        EngineerScreens.waitForFragment(home, InstallationHomeFragment.class);
        TextView running = home.findViewById(R.id.quote_in_progress);
        // The counters arrive asynchronously; once the first shows 3, the other two are read
        // without waiting.
        TestServer.waitUntil(() -> "3".equals(running.getText().toString()));
        assertEquals("1", ((TextView) home.findViewById(R.id.pending_settlement_orders_number)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.in_settled)).getText().toString());

        RecyclerView list = EngineerScreens.waitForFragment(home, InstallOrderListFragment.class).getView().findViewById(R.id.rv_list);
        // Three rows match the in-progress counter of 3 above.
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Layout gives the list child views, so getChildAt(0) returns the first row rather than
        // null.
        EngineerScreens.layout(list);

        // book the visit of the first order (待预约)
        list.getChildAt(0).findViewById(R.id.btn_submit).performClick();
        // The first dialog confirms the booking, pickToday taps the calendar cell, and the second
        // confirm submits the chosen day.
        EngineerScreens.confirmTip();
        String day = EngineerScreens.pickToday();
        EngineerScreens.confirmTip();
        Map<String, Object> first = TestLogin.store().find("install_orders", "20261216021");
        // The row map was fetched before the request, so polling it relies on the store updating
        // that row in place. The booked time is the picked day plus midnight, e.g. a day
        // yyyy-MM-dd is stored as "yyyy-MM-dd 00:00:00".
        TestServer.waitUntil(() -> ((Number) first.get("status")).intValue() == 2);
        assertEquals(day + " 00:00:00", first.get("bespeakTime"));

        // confirm the arrival at the second order (待上门)
        EngineerScreens.layout(list);
        // The list was laid out again just above, since the booking may have rebound the rows.
        // Tapping and confirming on row 1 moves that order to status 3 and sets an arrival time.
        list.getChildAt(1).findViewById(R.id.btn_submit).performClick();
        EngineerScreens.confirmTip();
        Map<String, Object> second = TestLogin.store().find("install_orders", "20261216022");
        TestServer.waitUntil(() -> ((Number) second.get("status")).intValue() == 3);
        assertNotNull(second.get("arriveTime"));

        // the list is reloaded: the second order now waits for its result; its row opens the detail
        TestServer.waitUntil(() -> EngineerScreens.rowShows(list, 1, "待提交安装结果"));
        // Tapping the row itself, not its button, starts the detail activity; that intent is
        // replayed to build the screen.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(InstallOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        InstallOrderDetailActivity screen = Robolectric.buildActivity(InstallOrderDetailActivity.class, detail).setup().get();
        // The detail loads asynchronously; once the expected name text shows, the order number is
        // checked without waiting.
        TestServer.waitUntil(() -> screenShows(screen, "陈静"));
        assertTrue(screenShows(screen, "20261216022"));

        // the pending-settlement tab lists the order waiting for settlement, labelled 待结算
        home.findViewById(R.id.btn_pending_settlement).performClick();
        // The tab fragment and its view appear only after the switch has been processed, so each
        // poll looks them up again and null-checks both before reading row 0.
        TestServer.waitUntil(() -> {
            InstallInpendingSettlementFragment tab = EngineerScreens.fragment(home, InstallInpendingSettlementFragment.class);
            return tab != null && tab.getView() != null
                    && EngineerScreens.rowShows(tab.getView().findViewById(R.id.rv_list), 0, "订单编号：20261216024");
        });
        RecyclerView settling = EngineerScreens.fragment(home, InstallInpendingSettlementFragment.class).getView().findViewById(R.id.rv_list);
        assertEquals("待结算", ((TextView) settling.getChildAt(0).findViewById(R.id.tv_order_status)).getText().toString());
    }

    @Test
    public void settledTabAddsTheNextPage() throws Exception {
        // Twenty copies plus the original make 21 settled rows, and the first load shows 20 of
        // them; only the second page can bring the count to 21.
        Map<String, Object> settled = TestLogin.store().find("install_orders", "20261216025");
        for (int i = 0; i < 20; i++) {
            // Each copy is a new HashMap, so the inserted rows do not share one map.
            TestLogin.store().insert("install_orders", new HashMap<>(settled));
        }
        InstallationHomeActivity home = Robolectric.buildActivity(InstallationHomeActivity.class).setup().get();
        EngineerScreens.waitForFragment(home, InstallationHomeFragment.class);
        home.findViewById(R.id.btn_settled).performClick();
        // The settled tab's fragment only exists after the switch, so its view is waited for.
        android.view.View tab = EngineerScreens.waitForFragment(home, InstallinSettledFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.rv_list);
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 20);

        // pulling up (the layout's load-more listener; no footer view is built here) adds the second page under the first
        SmartRefreshLayout pull = tab.findViewById(R.id.pull_to_refresh_layout);
        // The field is private to SmartRefreshLayout, so reflection reads it and the test calls
        // the listener itself.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(pull)).onLoadMore(pull);
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 21);
        EngineerScreens.layout(list);
        // Row 0 still shows the settled order, so the new page did not replace the first one.
        assertTrue(EngineerScreens.rowShows(list, 0, "订单编号：20261216025"));
    }

    /** True when a TextView of the screen shows that text. */
    static boolean screenShows(android.app.Activity screen, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches, ignoring case, any view under the
        // decor view whose text contains the string, so part of a label is enough.
        screen.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
