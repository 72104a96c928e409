/*
 * Covers the production orders of the factory logged in as user 23: the home order list, the
 * detail, shipping with a company and a tracking number, the settlement tabs, paging, and
 * rebinding a recycled row. The checks read TestServer's orderProductions rows and on-screen text.
 * The three private helpers read a tab fragment's adapter from inside FactoryHomeActivity. While
 * the fragment or its view is absent they return -1 or null, values that never equal an awaited
 * count or id, so they can be polled safely with waitUntil.
 */
package com.zx.eselected.factory.order;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.factory.FactoryHomeActivity;
import com.zx.eselected.factory.home.adapte.FactoryOrdersListAdapter;
import com.zx.eselected.factory.home.fragment.PendingSettlementFragment;
import com.zx.eselected.factory.home.fragment.SettledFragment;
import com.zx.eselected.factory.order.deilvery.DeliveryActivity;
import com.zx.eselected.factory.order.detail.FactoryOrderDetailActivity;
import com.zx.eselected.factory.order.list.FactoryOrderListAdapter;
import com.zx.eselected.factory.order.list.FactoryOrderListFragment;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static com.zx.eselected.factory.FactoryScreens.fragment;
import static com.zx.eselected.factory.FactoryScreens.layout;
import static com.zx.eselected.factory.FactoryScreens.row;
import static com.zx.eselected.factory.FactoryScreens.store;
import static com.zx.eselected.factory.FactoryScreens.text;
import static com.zx.eselected.factory.FactoryScreens.textOf;
import static com.zx.eselected.factory.FactoryScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Production orders by status, the detail, shipping with an express company and number, settlement lists. */
@RunWith(RobolectricTestRunner.class)
public class FactoryProductionOrdersTest {

    @Before
    public void logIn() {
        TestServer.start();
        TestLogin.login(23);
    }

    @Test
    public void ordersListByStatusAndShippingChangesTheOrder() {
        FactoryHomeActivity home = Robolectric.buildActivity(FactoryHomeActivity.class).setup().get();
        // Home must list three orders before the detail of O2406002 is opened directly by its "ID"
        // extra.
        TestServer.waitUntil(() -> orderCount(home) == 3);

        FactoryOrderDetailActivity detail = Robolectric.buildActivity(FactoryOrderDetailActivity.class,
                new Intent().putExtra("ID", "O2406002")).setup().get();
        // The status tip must read "生产中" before the name field is checked.
        TestServer.waitUntil(() -> "生产中".equals(textOf(detail.findViewById(R.id.status_tip))));
        assertEquals("李先生", textOf(detail.findViewById(R.id.tv_name)));
        // For an order in production the submit button starts DeliveryActivity, and that same
        // intent builds the delivery screen so the order id passes unchanged.
        detail.findViewById(R.id.btn_submit).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(DeliveryActivity.class.getName(), next.getComponent().getClassName());

        DeliveryActivity delivery = Robolectric.buildActivity(DeliveryActivity.class, next).setup().get();
        delivery.findViewById(R.id.transform_select).performClick();
        // The company picker fills asynchronously, so the test waits until the latest dialog is
        // showing and already contains the chosen company's entry.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "中通快递") != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        text(picker.getWindow().getDecorView(), "中通快递").performClick();
        ((EditText) delivery.findViewById(R.id.input_number)).setText("ZTO7788990011");
        delivery.findViewById(R.id.btn_submit).performClick();

        // The delivery screen finishing marks success. The stored order then has status 3, and the
        // first entry of its deliveryList holds the chosen company name and the typed number.
        TestServer.waitUntil(delivery::isFinishing);
        Map<String, Object> order = row("orderProductions", "O2406002");
        assertEquals(3L, ((Number) order.get("status")).longValue());
        Map<?, ?> shipped = (Map<?, ?>) ((List<?>) order.get("deliveryList")).get(0);
        assertEquals("中通快递", shipped.get("deliveryCompanyName"));
        assertEquals("ZTO7788990011", shipped.get("deliveryNo"));
    }

    @Test
    public void aClosedOrderBoundToARecycledRowShowsItsOwnStatus() {
        FactoryHomeActivity home = Robolectric.buildActivity(FactoryHomeActivity.class).setup().get();
        TestServer.waitUntil(() -> orderCount(home) == 3);
        RecyclerView rv = fragment(home.getSupportFragmentManager(), FactoryOrderListFragment.class)
                .getView().findViewById(R.id.rv_list);
        // Forces a layout pass, so that view holders exist and the holder at adapter position 0
        // can be found.
        layout(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(0);
        TextView status = holder.itemView.findViewById(R.id.tv_order_status);
        assertEquals("生产中", textOf(status));

        // The holder that showed an order in production now shows a closed order (21).
        FactoryOrderListAdapter adapter = (FactoryOrderListAdapter) rv.getAdapter();
        // The item's status is changed in the adapter's data and the same holder is bound again;
        // the status text must switch from "生产中" to "已关闭", which shows that binding rewrites the
        // status text for a closed order.
        adapter.mData.get(0).status = 21;
        adapter.onBindViewHolder((FactoryOrderListAdapter.ViewHolder) holder, 0);
        assertEquals("已关闭", textOf(status));
    }

    @Test
    public void theDetailReadsAFractionalEstimatedArea() {
        // Sets the stored order's nested productEstimateArea to 9.5 before the detail loads; the
        // test passes only if the screen still reaches its status text with a non-integer area.
        Map<?, ?> design = (Map<?, ?>) row("orderProductions", "O2406002").get("designInfo");
        Map<?, ?> result = (Map<?, ?>) ((List<?>) design.get("resultList")).get(0);
        ((Map<String, Object>) result.get("orderProductInfo")).put("productEstimateArea", 9.5);
        FactoryOrderDetailActivity detail = Robolectric.buildActivity(FactoryOrderDetailActivity.class,
                new Intent().putExtra("ID", "O2406002")).setup().get();
        TestServer.waitUntil(() -> "生产中".equals(textOf(detail.findViewById(R.id.status_tip))));
    }

    @Test
    public void settlementTabsListPendingAndSettledOrders() {
        FactoryHomeActivity home = Robolectric.buildActivity(FactoryHomeActivity.class).setup().get();
        // Each settlement tab loads on its own, and the test waits for that tab's first order id:
        // O2405004 while pending, O2404005 once settled.
        home.findViewById(R.id.btn_pending_settlement).performClick();
        TestServer.waitUntil(() -> "O2405004".equals(firstId(home, PendingSettlementFragment.class)));
        home.findViewById(R.id.btn_settled).performClick();
        TestServer.waitUntil(() -> "O2404005".equals(firstId(home, SettledFragment.class)));
    }

    @Test
    public void loadingMorePendingOrdersKeepsTheFirstPage() throws Exception {
        // 20 more orders waiting for settlement: a full first page of 20 and one on the second.
        for (int i = 0; i < 20; i++) {
            store().insert("orderProductions", row("orderProductions", "O2405004"));
        }
        FactoryHomeActivity home = Robolectric.buildActivity(FactoryHomeActivity.class).setup().get();
        home.findViewById(R.id.btn_pending_settlement).performClick();
        // The first page must hold 20 rows before the next page is requested.
        TestServer.waitUntil(() -> pendingCount(home) == 20);
        SmartRefreshLayout pull = fragment(home.getSupportFragmentManager(), PendingSettlementFragment.class)
                .getView().findViewById(R.id.pull_to_refresh_layout);
        // SmartRefreshLayout keeps its load-more listener in the private field mLoadMoreListener,
        // so reflection reads it and calls onLoadMore directly instead of simulating a pull
        // gesture.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(pull)).onLoadMore(pull);
        // A count of 21 shows that the second page was appended to the first; replacing the first
        // page would leave 1 row.
        TestServer.waitUntil(() -> pendingCount(home) == 21);
    }

    @Test
    public void shippingWithoutANumberSendsNothing() {
        // O2406001 is opened with neither a company nor a number. Submit must show "请输入物流单号"
        // synchronously, and the stored deliveryTime must stay null.
        DeliveryActivity delivery = Robolectric.buildActivity(DeliveryActivity.class,
                new Intent().putExtra("ID", "O2406001")).setup().get();
        delivery.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入物流单号", toast());
        assertNull(row("orderProductions", "O2406001").get("deliveryTime"));
    }

    /**
     * Returns the home order list's adapter count, or -1 while the list fragment or its view is
     * missing.
     */
    private static int orderCount(FactoryHomeActivity home) {
        FactoryOrderListFragment list = fragment(home.getSupportFragmentManager(), FactoryOrderListFragment.class);
        if (list == null || list.getView() == null) {
            return -1;
        }
        RecyclerView rv = list.getView().findViewById(R.id.rv_list);
        return ((FactoryOrderListAdapter) rv.getAdapter()).getItemCount();
    }

    private static int pendingCount(FactoryHomeActivity home) {
        // Same not-ready rule as orderCount, but this reads the count through the plain
        // RecyclerView adapter without casting to a concrete adapter class.
        androidx.fragment.app.Fragment f = fragment(home.getSupportFragmentManager(), PendingSettlementFragment.class);
        return f == null || f.getView() == null ? -1
                : ((RecyclerView) f.getView().findViewById(R.id.rv_list)).getAdapter().getItemCount();
    }

    /**
     * Returns the id of the first order in the given tab, or null while the fragment, its view or
     * its data is missing or empty.
     */
    private static String firstId(FactoryHomeActivity home, Class<? extends androidx.fragment.app.Fragment> tab) {
        androidx.fragment.app.Fragment f = fragment(home.getSupportFragmentManager(), tab);
        if (f == null || f.getView() == null) {
            return null;
        }
        RecyclerView rv = f.getView().findViewById(R.id.rv_list);
        FactoryOrdersListAdapter adapter = (FactoryOrdersListAdapter) rv.getAdapter();
        return adapter.mData == null || adapter.mData.isEmpty() ? null : adapter.mData.get(0).getId();
    }
}
