package com.zx.eselected.client.search;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.search.details.SearchDetailsActivity;
import com.zx.eselected.client.search.details.fragment.design.SearchDesignerFragment;
import com.zx.eselected.client.search.details.fragment.factory.SearchFactoryFragment;
import com.zx.eselected.client.search.result.SearchResultActivity;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zx.eselected.testing.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A word typed on the search page lists the products whose names hold it. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    private SearchResultActivity search(String key, String sellerId) {
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("sellerId", sellerId)).setup().get();
        ((EditText) page.findViewById(R.id.search_input)).setText(key);
        page.findViewById(R.id.search_btn).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(key, started.getStringExtra("key"));
        return Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
    }

    private static int count(SearchResultActivity result) {
        RecyclerView list = result.findViewById(R.id.list);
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
        waitUntil(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(result));

        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        page.findViewById(R.id.search_btn).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void withinOneSellerOnlyItsProductsMatch() {
        // "Oak Bookcase" belongs to 2302, not 2301
        SearchResultActivity other = search("Oak", "2301");
        waitUntil(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(other));
        SearchResultActivity own = search("Oak", "2302");
        waitUntil(() -> count(own) == 1);
    }

    private static SearchDetailsActivity details(String word) {
        return Robolectric.buildActivity(SearchDetailsActivity.class,
                new Intent().putExtra("search_content", word)).setup().get();
    }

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
        waitUntil(() -> count(page, SearchFactoryFragment.class) == 0);
    }
}
