/*
 * Drives the client home tab, the home presenter and the city picker in Robolectric against a stub
 * server started fresh for each test, and checks what the screens show and which activities they
 * start. The tests poll with waitUntil because network replies arrive off the main thread.
 * RecyclerViews are measured and laid out by hand before their rows are read, since nothing draws
 * them. Some tests edit store rows before the activity is built, so the first load already sees
 * the change.
 */
package com.zx.eselected.client.homev4;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.mpaas.nebula.adapter.api.H5PageActivity;
import com.zx.eselected.R;
import com.zx.eselected.client.HomeActivity;
import com.zx.eselected.client.cityselect.CityListBean;
import com.zx.eselected.client.cityselect.CitySelectActivity;
import com.zx.eselected.client.home.newhome.banner.BannerBean;
import com.zx.eselected.client.homev2.ClientHomeCateBean;
import com.zx.eselected.client.homev2.ClientHomeFactoryListBen;
import com.zx.eselected.server.StubServer;
import com.zx.eselected.client.product.list.ProductListActivity;
import com.zx.eselected.client.view.SlideView;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zx.eselected.testing.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab shows what the server holds; a category opens its product list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * The stub server for the current test; its store is edited directly to shape what the app
     * loads.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    /**
     * Returns -1 while no adapter is attached, so a poll waiting for a count of 0 cannot pass
     * before the list has loaded at all.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void guestSeesCategoriesBannersHotProductsAndFactoryLists() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GridView cates = home.findViewById(R.id.cate_grid);
        RecyclerView all = home.findViewById(R.id.home_factory_list);
        RecyclerView tag1 = home.findViewById(R.id.tag_1_factory_list);
        RecyclerView tag3 = home.findViewById(R.id.tag_3_factory_list);

        // the grid shows five of the six categories; one factory in business (2302 is not yet), tagged 1 and 3
        waitUntil(() -> cates.getAdapter() != null && cates.getAdapter().getCount() == 5
                && count(all) == 1 && count(tag1) == 1 && count(tag3) == 1
                && home.findViewById(R.id.hot_product_container).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.xbanner).getVisibility() == View.VISIBLE);

        // Clicking position 0 fires the grid's item listener; the first category carries id 101,
        // which must arrive as the "cate" extra.
        cates.performItemClick(null, 0, 0);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(101, started.getIntExtra("cate", 0));

        // The product list is built from the very intent the home tab started, so it loads with
        // the same extras.
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, started).setup().get();
        RecyclerView products = list.findViewById(R.id.list);
        // 橱柜 holds one listed product
        waitUntil(() -> count(products) == 1);
    }

    @Test
    public void aLowRatedFactoryShowsNoStarsAndAClientReachesTheSmartServiceWithOneBanner() {
        // A score of 1.5 is low enough that the first star image must use the empty-star drawable.
        server.store().find("factories", 2301L).put("score", 1.5);
        // the platform runs a single banner: the 插队之家 entry has no second banner to open
        server.store().rows("platformBanners").forEach(b -> b.put("status", ((Number) b.get("id")).intValue() == 1 ? 1 : 0));
        // The login happens before the activity is built, so the home tab loads as this client and
        // the floating button leads to the consent dialog.
        TestLogin.login(20);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView all = home.findViewById(R.id.home_factory_list);
        waitUntil(() -> count(all) == 1 && home.findViewById(R.id.xbanner).getVisibility() == View.VISIBLE);
        // Without a measure and layout pass the RecyclerView has no child views and getChildAt(0)
        // would be null; 8000 px of height leaves room for every row.
        all.measure(0, 0);
        all.layout(0, 0, 1080, 8000);
        ImageView star = all.getChildAt(0).findViewById(R.id.rating_status_img1);
        assertEquals(R.drawable.start_no, shadowOf(star.getDrawable()).getCreatedFromResId());

        Application app = RuntimeEnvironment.getApplication();
        home.findViewById(R.id.factory_rush_order).performClick();
        // The application's shadow is checked rather than the activity's, and it holds no started
        // activity after the click.
        assertNull(shadowOf(app).getNextStartedActivity());

        // a logged-in client who has not agreed yet gets the consent dialog; agreeing opens the Q&A page
        home.findViewById(R.id.floating_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        dialog.findViewById(R.id.btn_agree).performClick();
        // The Q&A page is also read from the application's shadow, and its URL must carry the
        // login token as a query parameter.
        Intent qna = shadowOf(app).getNextStartedActivity();
        assertEquals(H5PageActivity.class.getName(), qna.getComponent().getClassName());
        assertTrue(qna.getStringExtra(H5PageActivity.EXTRA_URL).contains("qna?token="));
    }

    @Test
    public void loadMoreAsksForTheNextPageAndAnEmptyPageEndsTheList() {
        List<ClientHomeFactoryListBen> appended = new ArrayList<>();
        // A one-element array lets the anonymous view count calls; a plain local int could not be
        // changed from inside it.
        int[] calls = {0};
        // Only onAppendFactoryByTag is recorded, and the second constructor argument is left null.
        ClientHomeV4Presenter presenter = new ClientHomeV4Presenter(new RecordingView() {
            @Override
            public void onAppendFactoryByTag(ClientHomeFactoryListBen ben, int tag) {
                calls[0]++;
                appended.add(ben);
            }
        }, null);

        // the factories in business fit on page 1 (6 a page): page 2 is empty
        presenter.appendHomeFactoryByTag(true, 0);
        waitUntil(() -> calls[0] == 1);
        // An empty page reaches the view as a null bean, not as a bean with no rows.
        assertEquals(null, appended.get(0));

        // Six new factories in business push the total past one page of 6, so page 2 now has rows.
        for (int i = 0; i < 6; i++) {
            Map<String, Object> factory = new LinkedHashMap<>();
            factory.put("name", "测试工厂" + i);
            factory.put("status", 0);
            server.store().insert("factories", factory);
        }
        // Counted from the store after the inserts, so the expectation follows the seed. With one
        // factory in business, inBusiness is 7, and page 2 returns 7 - 6 = 1 row with a total of
        // 7.
        long inBusiness = server.store().rows("factories").stream()
                .filter(f -> ((Number) f.get("status")).intValue() == 0).count();
        // the empty page did not advance the counter: page 2 is asked for again and now holds the rest
        presenter.appendHomeFactoryByTag(true, 0);
        waitUntil(() -> calls[0] == 2);
        assertEquals(inBusiness - 6, appended.get(1).getRows().size());
        assertEquals(inBusiness, appended.get(1).getTotal());

        // and the next one is page 3, past the end
        presenter.appendHomeFactoryByTag(true, 0);
        waitUntil(() -> calls[0] == 3);
        assertEquals(null, appended.get(2));
        // Releases the presenter at the end, as an activity would when it is destroyed.
        presenter.onDestroy();
    }

    @Test
    public void aLetterTouchedOnTheCitySideIndexSelectsTheFirstCityOfThatLetter() {
        // the city list that the earlier home tabs' location button opens; the seed's cities, in the
        // server's order: 北京 上海 广州 深圳 杭州 宁波 南京 苏州 成都
        CitySelectActivity activity = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        ListView cities = activity.findViewById(R.id.list_view);
        waitUntil(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 9);
        SlideView index = activity.findViewById(R.id.slideview);
        // Laid out 260 px tall, the index gives each of 26 letters ten pixels; a touch at y = 135
        // falls in band 135 / 10 = 13, the zero-based index of N.
        index.layout(0, 0, 100, 260);
        // ten pixels a letter: N is the 14th, and 宁波 the first city read with it
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 135, 0));
        // The index sets the ListView's selection, so getSelectedItem returns that city's bean.
        assertEquals("宁波市", ((CityListBean.City) cities.getSelectedItem()).name);
    }

    /**
     * A view that ignores every callback; a test overrides only the ones it records.
     */
    private static class RecordingView implements IClientHomeV4View {
        @Override public void showLoading(String message) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showErrTip(String msg) { }
        @Override public void onGetCates(ClientHomeCateBean resp) { }
        @Override public void onGetFactoryByTag(ClientHomeFactoryListBen factoryListBen, int tag) { }
        @Override public void onAppendFactoryByTag(ClientHomeFactoryListBen factoryListBen, int tag) { }
        @Override public void onGetHotProduct(HotProductList resp) { }
        @Override public void finishRefreshing() { }
        @Override public void onGetBannersSuccess(BannerBean resp) { }
    }
}
