/*
 * Exercises factory pages against the test server with client 20 logged in. FactoryDetailActivity
 * is opened for factory 2301 and checked for its product list and for the follow toggle backed by
 * the subscribes table. It is also checked for the chat button leading to NewOrderActivity, the
 * consent dialog before the help page, and adding a chosen SKU to the carts table. The remaining
 * tests call FactoryProductsDataManager directly and walk from FactoryHomepageDetailsActivity to a
 * paged designer list. Started activities are read from their shadows and built by hand, and every
 * server load is awaited with waitUntil.
 */
package com.zx.eselected.client.factory;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mpaas.nebula.adapter.api.H5PageActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.factory.detail.FactoryDetailActivity;
import com.zx.eselected.client.factory.detail.listsku.ProductListSkuActivity;
import com.zx.eselected.client.factory.detail.product.FactoryProductsDataManager;
import com.zx.eselected.client.home.stroll.detail.FactoryHomepageDetailsActivity;
import com.zx.eselected.client.home.stroll.detail.designer.HomeOfDesignersActivity;
import com.zx.eselected.client.order.NewOrderActivity;
import com.zx.eselected.server.StubServer;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.zx.eselected.testing.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A factory's page lists its products on sale, follow toggles, 聊天 opens the order form, a product goes into the cart. */
@RunWith(RobolectricTestRunner.class)
public class FactoryDetailTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Each test runs on a fresh store, logged in as user 20.
        TestLogin.login(20);
    }

    /**
     * Passes the same id as both the ID and uid extras; every test opens factory 2301 this way.
     */
    private FactoryDetailActivity open(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FactoryDetailActivity.class)
                .putExtra("ID", id).putExtra("uid", id);
        return Robolectric.buildActivity(FactoryDetailActivity.class, intent).setup().get();
    }

    @Test
    public void pageListsProductsOnSaleFollowTogglesAndChatOpensTheOrderForm() {
        FactoryDetailActivity page = open(2301);
        TextView name = page.findViewById(R.id.name);
        ListView products = page.findViewById(R.id.product_list_view);
        // 2301 has two products, one of them taken off the shelf
        waitUntil(() -> "佛山优品定制家具厂".contentEquals(name.getText())
                && products.getAdapter() != null && products.getAdapter().getCount() == 1);

        TextView followed = page.findViewById(R.id.tv_copy_title);
        // The first tap inserts a subscribes row and the label reads 已关注. The second tap deletes
        // the row and the label reads 未关注, which leaves the table empty.
        page.findViewById(R.id.btn_concern).performClick();
        waitUntil(() -> "已关注".contentEquals(followed.getText()));
        assertEquals(1, server.store().rows("subscribes").size());
        Map<String, Object> row = server.store().rows("subscribes").get(0);
        // The row records bizType 23 with the factory id as bizId.
        assertEquals(23L, ((Number) row.get("bizType")).longValue());
        assertEquals(2301L, ((Number) row.get("bizId")).longValue());

        page.findViewById(R.id.btn_concern).performClick();
        waitUntil(() -> "未关注".contentEquals(followed.getText()));
        assertTrue(server.store().rows("subscribes").isEmpty());

        // 聊天 opens the order form for designer 101, whom the store doesn't hold: the reply's message shows
        page.findViewById(R.id.chat_btn).performClick();
        // The chat button starts the order form instead of a chat. Building the started form runs
        // its load, and that load's failure message is toasted.
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(NewOrderActivity.class.getName(), order.getComponent().getClassName());
        Robolectric.buildActivity(NewOrderActivity.class, order).setup();
        waitUntil(() -> "设计师不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theServiceAsksALoggedInClientForConsentOnceThenOpensTheHelpPage() {
        FactoryDetailActivity page = open(2301);
        // the page's own loads end before the test does (a late one would lay out in the next test)
        ListView products = page.findViewById(R.id.product_list_view);
        waitUntil(() -> products.getAdapter() != null && products.getAdapter().getCount() == 1);
        page.findViewById(R.id.service_layout).performClick();
        // The first tap on the service area shows a consent dialog instead of opening the help
        // page.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent != null && consent.isShowing());
        consent.findViewById(R.id.btn_agree).performClick();
        // The help page is read from the application's shadow, and its URL must hold the qna path
        // with a token query.
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(help.getStringExtra(H5PageActivity.EXTRA_URL).contains("/qna?token="));

        // consent is kept: the next tap opens the page without asking
        page.findViewById(R.id.service_layout).performClick();
        // The latest dialog is still the first one, so no second consent dialog was shown.
        assertEquals(consent, ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getStringExtra(H5PageActivity.EXTRA_URL).contains("/qna?token="));
    }

    @Test
    public void addingAProductPutsTheChosenSkuIntoTheCart() {
        FactoryDetailActivity page = open(2301);
        ListView products = page.findViewById(R.id.product_list_view);
        waitUntil(() -> products.getAdapter() != null && products.getAdapter().getCount() == 1);
        // getView builds a fresh row for position 0 outside the ListView, which is enough to reach
        // its add button's click handler.
        products.getAdapter().getView(0, null, products).findViewById(R.id.add_shoppingcart_btn).performClick();
        Intent sku = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductListSkuActivity.class.getName(), sku.getComponent().getClassName());

        ProductListSkuActivity choose = Robolectric.buildActivity(ProductListSkuActivity.class, sku).setup().get();
        ViewGroup chips = choose.findViewById(R.id.sku_container);
        // The second chip is tapped. Its SKU is 102, the value the cart row must hold.
        chips.getChildAt(1).findViewById(R.id.sku).performClick();
        choose.findViewById(R.id.confirm_btn).performClick();
        waitUntil(() -> server.store().rows("carts").size() == 1);
        assertEquals(102L, ((Number) server.store().rows("carts").get(0).get("productSku")).longValue());
        // The chooser finishes itself once the cart reply is back.
        waitUntil(choose::isFinishing);
    }

    @Test
    public void theProductsTabReadsTheCartReplyAsAResult() {
        // Calls the products tab's data manager directly. toBlocking().first() waits for the first
        // reply, which arrives as a CommonResultBean with code 200.
        CommonResultBean reply = new FactoryProductsDataManager().addShoppingCart(102).toBlocking().first();
        assertEquals(200, reply.code);
        assertEquals(102L, ((Number) server.store().rows("carts").get(0).get("productSku")).longValue());
    }

    @Test
    public void theFactoryHomepageShowsItsRecordAndLeadsToTheDesigners() throws Exception {
        // more designers than one page (10) holds
        for (int i = 0; i < 10; i++) {
            Map<String, Object> designer = new LinkedHashMap<>();
            designer.put("nickname", "设计师" + i);
            // Status 1 makes each inserted designer count as active below.
            designer.put("status", 1);
            designer.put("score", 4.5);
            server.store().insert("designers", designer);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FactoryHomepageDetailsActivity.class)
                .putExtra("ID", "2301");
        FactoryHomepageDetailsActivity page = Robolectric.buildActivity(FactoryHomepageDetailsActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.tv_factory_name);
        waitUntil(() -> "佛山优品定制家具厂".contentEquals(name.getText()));

        page.findViewById(R.id.btn_find_designer).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeOfDesignersActivity.class.getName(), next.getComponent().getClassName());
        HomeOfDesignersActivity designers = Robolectric.buildActivity(HomeOfDesignersActivity.class, next).setup().get();
        RecyclerView list = designers.findViewById(R.id.rv_list);
        // Active designers are counted after the inserts, seeded and new alike, so the final wait
        // expects every one of them across both pages.
        long active = server.store().rows("designers").stream()
                .filter(d -> ((Number) d.get("status")).intValue() == 1).count();
        // The first load stops at 10 items, one full page.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // pulling up (the layout's load-more listener; no footer view is built here) appends the next page
        SmartRefreshLayout pull = designers.findViewById(R.id.pull_to_refresh_layout);
        // The listener field is private, so reflection reaches it and onLoadMore is called
        // directly.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(pull)).onLoadMore(pull);
        waitUntil(() -> list.getAdapter().getItemCount() == active);
    }
}
