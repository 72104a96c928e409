package com.zx.eselected.factory.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.factory.FactoryHomeActivity;
import com.zx.eselected.factory.home.adapte.FactoryNewspaperListAdapter;
import com.zx.eselected.factory.home.entity.ReturnRequestQuotationBen;
import com.zx.eselected.factory.home.fragment.CurrentOffersFragment;
import com.zx.eselected.factory.home.fragment.HistoricalQuotesFragment;
import com.zx.eselected.factory.home.fragment.QuoteFragment;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.zx.eselected.factory.FactoryScreens.fragment;
import static com.zx.eselected.factory.FactoryScreens.layout;
import static com.zx.eselected.factory.FactoryScreens.textOf;
import static org.junit.Assert.assertEquals;

/** F1: the workbench's quote tab lists the stand-in's current and historical quotation requests. */
@RunWith(RobolectricTestRunner.class)
public class FactoryQuotesTest {

    @Before
    public void logIn() {
        TestServer.start();
        TestLogin.login(23);
    }

    @Test
    public void currentAndHistoricalQuotesListWhatTheStandInHolds() {
        FactoryHomeActivity home = Robolectric.buildActivity(FactoryHomeActivity.class).setup().get();
        View waiting = home.findViewById(R.id.quote_orders_number);
        TestServer.waitUntil(() -> "2".equals(textOf(waiting)));

        home.findViewById(R.id.btn_quote).performClick();
        TestServer.waitUntil(() -> ids(home, CurrentOffersFragment.class).size() == 2);
        assertEquals(List.of("Q240601", "Q240602"), ids(home, CurrentOffersFragment.class));
        RecyclerView current = fragment(home.getSupportFragmentManager(), CurrentOffersFragment.class).getView().findViewById(R.id.rv_list);
        layout(current);
        assertEquals("待报价", textOf(current.getChildAt(0).findViewById(R.id.tv_order_status)));

        fragment(home.getSupportFragmentManager(), QuoteFragment.class).getView().findViewById(R.id.btn_toggle).performClick();
        TestServer.waitUntil(() -> ids(home, HistoricalQuotesFragment.class).size() == 2);
        assertEquals(List.of("Q240520", "Q240511"), ids(home, HistoricalQuotesFragment.class));
    }

    private static List<String> ids(FactoryHomeActivity home, Class<? extends androidx.fragment.app.Fragment> tab) {
        List<String> ids = new ArrayList<>();
        androidx.fragment.app.Fragment f = fragment(home.getSupportFragmentManager(), tab);
        if (f == null || f.getView() == null) {
            return ids;
        }
        RecyclerView list = f.getView().findViewById(R.id.rv_list);
        List<ReturnRequestQuotationBen.RowsBean> rows = ((FactoryNewspaperListAdapter) list.getAdapter()).mData;
        if (rows != null) {
            for (ReturnRequestQuotationBen.RowsBean row : rows) {
                ids.add(row.getId());
            }
        }
        return ids;
    }
}
