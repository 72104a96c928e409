package com.zx.eselected.acceptance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.acceptance.AcceptanceHomeActivity;
import com.zx.eselected.acceptance.home.AcceptanceHomeFragment;
import com.zx.eselected.acceptance.home.confirm.AcceptanceOrdeDetailsActivity;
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

/** The acceptance engineer's home shows the acceptance orders with their counts per tab; a visit is booked, arrival confirmed; the detail opens; the pending-settlement list. */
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
        // the order's total is an amount, not a price per square metre
        assertEquals("360.00元", ((TextView) screen.findViewById(R.id.tv_total_price)).getText().toString());

        // the pending-settlement tab lists the order waiting for settlement
        home.findViewById(R.id.btn_pending_settlement).performClick();
        TestServer.waitUntil(() -> {
            AcceptancePendingSettlementFragment tab = EngineerScreens.fragment(home, AcceptancePendingSettlementFragment.class);
            return tab != null && tab.getView() != null
                    && EngineerScreens.rowShows(tab.getView().findViewById(R.id.rv_list), 0, "订单编号：20261217034");
        });
    }

    @Test
    public void pendingSettlementLoadsTheNextPage() {
        // 21 orders wait for settlement: one page of 20 and one more
        Map<String, Object> waiting = TestLogin.store().find("inspecting_orders", "20261217034");
        for (int i = 0; i < 20; i++) {
            TestLogin.store().insert("inspecting_orders", new java.util.HashMap<>(waiting));
        }
        AcceptanceHomeActivity home = Robolectric.buildActivity(AcceptanceHomeActivity.class).setup().get();
        EngineerScreens.waitForFragment(home, AcceptanceHomeFragment.class);
        home.findViewById(R.id.btn_pending_settlement).performClick();
        android.view.View tab = EngineerScreens.waitForFragment(home, AcceptancePendingSettlementFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.rv_list);
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 20);

        // pulling up adds the second page under the first
        com.scwang.smart.refresh.layout.SmartRefreshLayout pull = tab.findViewById(R.id.pull_to_refresh_layout);
        assertTrue(pullUp(pull));
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 21);
        assertTrue(EngineerScreens.rowShows(list, 0, "订单编号：20261217034"));
        // that was the last page: the list takes no further pull-up
        assertFalse(pullUp(pull));
    }

    @Test
    public void orderDetailsListTheOrderedProducts() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AcceptanceOrdeDetailsActivity.class)
                .putExtra("ID", "20261217031");
        AcceptanceOrdeDetailsActivity screen = Robolectric.buildActivity(AcceptanceOrdeDetailsActivity.class, intent).setup().get();
        RecyclerView products = screen.findViewById(R.id.list_products);
        TestServer.waitUntil(() -> screenShows(screen, "陈静"));
        // the order's two products, one a row
        assertEquals(2, products.getAdapter().getItemCount());
        assertTrue(EngineerScreens.rowShows(products, 0, "全屋定制衣柜"));
        assertTrue(EngineerScreens.rowShows(products, 1, "定制橱柜"));
    }

    /**
     * A pull-up to the end of the list, as the layout does it: unless it shows no more data, it calls the
     * load-more listener. (This build has no footer view, so the layout can't be dragged into loading.)
     */
    static boolean pullUp(com.scwang.smart.refresh.layout.SmartRefreshLayout pull) {
        try {
            java.lang.reflect.Field noMore = pull.getClass().getDeclaredField("mFooterNoMoreData");
            java.lang.reflect.Field listener = pull.getClass().getDeclaredField("mLoadMoreListener");
            noMore.setAccessible(true);
            listener.setAccessible(true);
            Object onLoadMore = listener.get(pull);
            if (noMore.getBoolean(pull) || onLoadMore == null) {
                return false;
            }
            ((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) onLoadMore).onLoadMore(pull);
            return true;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** True when a TextView of the screen shows that text. */
    static boolean screenShows(android.app.Activity screen, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
