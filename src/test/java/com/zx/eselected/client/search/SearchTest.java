/*
 * Tests the search screens against the test server, with no login in setUp. search() types a key,
 * clicks search, and builds the result screen from the started intent. count() reads that screen's
 * list adapter. details() opens the details screen with a word, and its tabs are counted by
 * fragment type. The paging tests copy a store row so that a new word matches more than one page
 * of 20. They then search again on that tab and call the load-more listener by reflection,
 * checking that the remaining rows load.
 */
package com.zx.eselected.client.search;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.search.details.SearchDetailsActivity;
import com.zx.eselected.client.search.details.fragment.design.SearchDesignerFragment;
import com.zx.eselected.client.search.details.fragment.factory.SearchFactoryFragment;
import com.zx.eselected.client.search.details.fragment.product.SearchProductFragment;
import com.zx.eselected.client.search.details.fragment.works.WorkSearchFragment;
import com.zx.eselected.client.search.result.SearchResultActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static com.zx.eselected.testing.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A word typed on the search page lists the products whose names hold it. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /**
     * A null sellerId is passed as a null extra and searches across sellers; "橱柜" with null finds
     * 1 product.
     */
    private SearchResultActivity search(String key, String sellerId) {
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("sellerId", sellerId)).setup().get();
        ((EditText) page.findViewById(R.id.search_input)).setText(key);
        page.findViewById(R.id.search_btn).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        // The result screen must receive the typed word under "key".
        assertEquals(key, started.getStringExtra("key"));
        return Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
    }

    private static int count(SearchResultActivity result) {
        RecyclerView list = result.findViewById(R.id.list);
        // -1 means the adapter is not set yet, which keeps it apart from an empty list. A wait for
        // 0 therefore cannot pass before the reply arrives.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void aWordListsTheMatchingProducts() {
        SearchResultActivity result = search("橱柜", null);
        waitUntil(() -> count(result) == 1);
    }

    @Test
    public void noMatchShowsTheEmptyTipAndAnEmptyKeyIsRejected() {
        SearchResultActivity result = search("沙发", null);
        // No match shows the "无数据" toast. The list then holds 0 items.
        waitUntil(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(result));

        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        page.findViewById(R.id.search_btn).performClick();
        // With an empty input field, clicking search starts no activity.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void withinOneSellerOnlyItsProductsMatch() {
        // "Oak Bookcase" belongs to 2302, not 2301
        SearchResultActivity other = search("Oak", "2301");
        waitUntil(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(other));
        // The same word inside seller 2302 finds its one product.
        SearchResultActivity own = search("Oak", "2302");
        waitUntil(() -> count(own) == 1);
    }

    private static SearchDetailsActivity details(String word) {
        return Robolectric.buildActivity(SearchDetailsActivity.class,
                new Intent().putExtra("search_content", word)).setup().get();
    }

    /**
     * Returns the item count of the first fragment of that type that has a view. It returns -1
     * while the tab has not been created or has no adapter.
     */
    private static int count(SearchDetailsActivity page, Class<? extends Fragment> tab) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.list);
                return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
            }
        }
        return -1;
    }

    @Test
    public void theDetailsPageSearchesDesignersForTheWordItOpensWith() {
        // "王" names 王设计, not 周全能
        SearchDetailsActivity page = details("王");
        waitUntil(() -> count(page, SearchDesignerFragment.class) == 1);
    }

    @Test
    public void aNewWordMatchingNoFactoryClearsTheFactoryList() {
        SearchDetailsActivity page = details("佛山");
        waitUntil(() -> count(page, SearchFactoryFragment.class) == 1);
        ((EditText) page.findViewById(R.id.search_input)).setText("沙发");
        page.findViewById(R.id.btn_search).performClick();
        // The new word matches no factory, so the factory tab drops its earlier row and ends with
        // 0 items.
        waitUntil(() -> count(page, SearchFactoryFragment.class) == 0);
    }
    /** Stores n copies of a row under the given names ending in 0 to n - 1. */
    private static void copies(String collection, long id, String field, String name, int n) {
        Map<String, Object> row = TestLogin.store().find(collection, id);
        for (int i = 0; i < n; i++) {
            // Each copy takes every field of the found row and overwrites only the named field.
            // For example, "顺德" with n = 21 gives 顺德0 to 顺德20.
            Map<String, Object> copy = new HashMap<>(row);
            copy.put(field, name + i);
            TestLogin.store().insert(collection, copy);
        }
    }

    private static void searchAgain(SearchDetailsActivity page, int tab, String word) {
        ((ViewPager2) page.findViewById(R.id.viewPager2)).setCurrentItem(tab, false);
        ((EditText) page.findViewById(R.id.search_input)).setText(word);
        page.findViewById(R.id.btn_search).performClick();
    }

    /** Pulls up the tab's list (the layout's load-more listener), which must not show no more data. */
    private static void pullUp(SearchDetailsActivity page, Class<? extends Fragment> tab) throws Exception {
        SmartRefreshLayout pull = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                pull = f.getView().findViewById(R.id.pull_to_refresh_layout);
            }
        }
        // These private fields of SmartRefreshLayout are read by reflection. Asserting that
        // no-more-data is false shows the new word reset the state left by the earlier one-row
        // search. The listener is then called directly, in place of a drag.
        Field noMore = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        noMore.setAccessible(true);
        listener.setAccessible(true);
        assertFalse(noMore.getBoolean(pull));
        ((OnLoadMoreListener) listener.get(pull)).onLoadMore(pull);
    }

    @Test
    public void aNewWordWithMoreThanAPageOfWorksCanStillBePulledUp() throws Exception {
        // "北欧" names one work, so its list ends at once; "现代" then names 25
        SearchDetailsActivity page = details("北欧");
        waitUntil(() -> count(page, WorkSearchFragment.class) == 1);
        copies("artworks", 1, "title", "现代", 25);
        searchAgain(page, 3, "现代");
        // The 25 copies titled 现代0 to 现代24 fill a first page of 20.
        waitUntil(() -> count(page, WorkSearchFragment.class) == 20);
        pullUp(page, WorkSearchFragment.class);
        // Pulling up loads the other 5, making 25.
        waitUntil(() -> count(page, WorkSearchFragment.class) == 25);
    }

    @Test
    public void aNewWordWithMoreThanAPageOfFactoriesCanStillBePulledUp() throws Exception {
        // "佛山" names one factory, so its list ends at once; "顺德" then names 21
        SearchDetailsActivity page = details("佛山");
        waitUntil(() -> count(page, SearchFactoryFragment.class) == 1);
        copies("factories", 2301, "name", "顺德", 21);
        searchAgain(page, 0, "顺德");
        // 21 factories fill a page of 20, and pulling up adds the last 1.
        waitUntil(() -> count(page, SearchFactoryFragment.class) == 20);
        pullUp(page, SearchFactoryFragment.class);
        waitUntil(() -> count(page, SearchFactoryFragment.class) == 21);
    }

    @Test
    public void aNewWordWithMoreThanAPageOfProductsCanStillBePulledUp() throws Exception {
        // "橱柜" names one product, so its list ends at once; "书柜" then names 21
        SearchDetailsActivity page = details("橱柜");
        waitUntil(() -> count(page, SearchProductFragment.class) == 1);
        copies("productSpus", 1, "name", "书柜", 21);
        searchAgain(page, 1, "书柜");
        // 21 products fill a page of 20, and pulling up adds the last 1.
        waitUntil(() -> count(page, SearchProductFragment.class) == 20);
        pullUp(page, SearchProductFragment.class);
        waitUntil(() -> count(page, SearchProductFragment.class) == 21);
    }

    @Test
    public void aNewWordWithMoreThanAPageOfDesignersCanStillBePulledUp() throws Exception {
        // "王" names one designer, so its list ends at once; "李" then names 21
        SearchDetailsActivity page = details("王");
        waitUntil(() -> count(page, SearchDesignerFragment.class) == 1);
        copies("designers", 2201, "nickname", "李", 21);
        searchAgain(page, 2, "李");
        // 21 designers fill a page of 20, and pulling up adds the last 1.
        waitUntil(() -> count(page, SearchDesignerFragment.class) == 20);
        pullUp(page, SearchDesignerFragment.class);
        waitUntil(() -> count(page, SearchDesignerFragment.class) == 21);
    }
}
