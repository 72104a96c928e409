/*
 * Runs the factory's quote flow against the test server: the home counter, the current and
 * historical quote lists on the quote tab, and pricing one request in ProductOffersActivity. ids
 * reads order ids straight from a list adapter's mData and returns an empty list until the tab's
 * fragment and view exist, so it can be polled. Pricing Q240601 at 12800 moves its orderQuotations
 * row to status 2 and puts it first among the historical quotes, while a price that does not parse
 * leaves it at status 1.
 */
package com.zx.eselected.factory.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.factory.FactoryHomeActivity;
import com.zx.eselected.factory.home.adapte.FactoryNewspaperListAdapter;
import com.zx.eselected.factory.home.entity.ReturnRequestQuotationBen;
import com.zx.eselected.factory.home.fragment.CurrentOffersFragment;
import com.zx.eselected.factory.home.fragment.HistoricalQuotesFragment;
import com.zx.eselected.factory.home.fragment.QuoteFragment;
import com.zx.eselected.factory.quote.ProductOffersActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.zx.eselected.factory.FactoryScreens.fragment;
import static com.zx.eselected.factory.FactoryScreens.layout;
import static com.zx.eselected.factory.FactoryScreens.row;
import static com.zx.eselected.factory.FactoryScreens.textOf;
import static com.zx.eselected.factory.FactoryScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The workbench's quote tab lists the stand-in's current and historical quotation requests; one is priced. */
@RunWith(RobolectricTestRunner.class)
public class FactoryQuotesTest {

    /**
     * Runs before every test: server up and login done before any screen is built.
     */
    @Before
    public void logIn() {
        TestServer.start();
        TestLogin.login(23);
    }

    @Test
    public void aCurrentQuoteIsPricedAndMovesToTheHistoricalQuotes() {
        FactoryHomeActivity home = Robolectric.buildActivity(FactoryHomeActivity.class).setup().get();
        View waiting = home.findViewById(R.id.quote_orders_number);
        // Two quotes are waiting for the factory.
        TestServer.waitUntil(() -> "2".equals(textOf(waiting)));

        home.findViewById(R.id.btn_quote).performClick();
        // Polled through ids because the tab's fragment, view and rows all arrive later.
        TestServer.waitUntil(() -> ids(home, CurrentOffersFragment.class).size() == 2);
        assertEquals(List.of("Q240601", "Q240602"), ids(home, CurrentOffersFragment.class));
        RecyclerView current = fragment(home.getSupportFragmentManager(), CurrentOffersFragment.class).getView().findViewById(R.id.rv_list);
        // After layout, getChildAt(0) is the first row, Q240601.
        layout(current);
        assertEquals("待报价", textOf(current.getChildAt(0).findViewById(R.id.tv_order_status)));

        current.getChildAt(0).findViewById(R.id.btn_submit).performClick();
        Intent quote = shadowOf(home).getNextStartedActivity();
        // The form receives the quote's id under ID.
        assertEquals("Q240601", quote.getStringExtra("ID"));
        ProductOffersActivity form = Robolectric.buildActivity(ProductOffersActivity.class, quote).setup().get();
        // tv_area showing 6.5 means the request has loaded.
        TestServer.waitUntil(() -> "6.5".equals(textOf(form.findViewById(R.id.tv_area))));
        form.findViewById(R.id.btn_submit).performClick();
        // An empty price is refused with a toast before anything is sent.
        assertEquals("面积不为空！", toast());
        ((EditText) form.findViewById(R.id.tv_unit_price)).setText("12800");
        form.findViewById(R.id.btn_submit).performClick();
        // The store is polled until the quote reaches status 2.
        TestServer.waitUntil(() -> ((Number) row("orderQuotations", "Q240601").get("status")).longValue() == 2);
        List<?> lines = (List<?>) row("orderQuotations", "Q240601").get("resultList");
        // Delta 0 demands the stored price be exactly 12800.
        assertEquals(12800.0, ((Number) ((Map<?, ?>) lines.get(0)).get("productPrice")).doubleValue(), 0);
        form.findViewById(R.id.btn_return).performClick();

        // btn_toggle switches the quote tab over to the historical list.
        fragment(home.getSupportFragmentManager(), QuoteFragment.class).getView().findViewById(R.id.btn_toggle).performClick();
        TestServer.waitUntil(() -> ids(home, HistoricalQuotesFragment.class).size() == 3);
        // The newly priced quote comes first, ahead of the two seeded historical ones.
        assertEquals(List.of("Q240601", "Q240520", "Q240511"), ids(home, HistoricalQuotesFragment.class));
    }

    @Test
    public void aUnitPriceThatIsNoNumberIsRefused() {
        ProductOffersActivity form = Robolectric.buildActivity(ProductOffersActivity.class,
                new Intent().putExtra("ID", "Q240601")).setup().get();
        TestServer.waitUntil(() -> "6.5".equals(textOf(form.findViewById(R.id.tv_area))));
        ((EditText) form.findViewById(R.id.tv_unit_price)).setText(".");
        form.findViewById(R.id.btn_submit).performClick();
        // A lone "." is refused with a toast before any request.
        assertEquals("请输入有效的单价！", toast());
        // The quote stays at status 1.
        assertEquals(1L, ((Number) row("orderQuotations", "Q240601").get("status")).longValue());
    }

    private static List<String> ids(FactoryHomeActivity home, Class<? extends androidx.fragment.app.Fragment> tab) {
        List<String> ids = new ArrayList<>();
        androidx.fragment.app.Fragment f = fragment(home.getSupportFragmentManager(), tab);
        // Before the tab exists an empty list is returned, so callers can poll on its size.
        if (f == null || f.getView() == null) {
            return ids;
        }
        RecyclerView list = f.getView().findViewById(R.id.rv_list);
        // mData can be null until the first reply arrives.
        List<ReturnRequestQuotationBen.RowsBean> rows = ((FactoryNewspaperListAdapter) list.getAdapter()).mData;
        if (rows != null) {
            for (ReturnRequestQuotationBen.RowsBean row : rows) {
                ids.add(row.getId());
            }
        }
        return ids;
    }
}
