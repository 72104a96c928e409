/*
 * Drives the designer's screens under Robolectric against the test server started in setUp, whose
 * store the tests read and change directly. Each test builds an activity, polls with
 * TestServer.waitUntil until an asynchronous reply has filled a view or list, and then lays the
 * RecyclerView out with DesignerTestViews.layout so rows have view holders before they are read or
 * clicked. Activities a screen starts are captured from its shadow and rebuilt with Robolectric
 * from the captured intent; this is how a list row leads into the order detail, and the detail
 * into the upload screen. Store changes made before a screen loads, or before a list reloads,
 * decide what that screen then shows.
 */
package com.zx.eselected.designer;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.designer.home.DesignerWorkbenchFragment;
import com.zx.eselected.designer.order.detail.DesignerOrderDetailActivity;
import com.zx.eselected.designer.order.list.DesignerOrderListFragment;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The designer's workbench lists its open design orders and their counts; a row opens the order. */
@RunWith(RobolectricTestRunner.class)
public class DesignerWorkbenchTest {

    /**
     * Runs before every test: the server has to be up and the login done before any activity is
     * built, since each test starts waiting for replies right after setup().
     */
    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(22);
    }

    @Test
    public void workbenchListsOpenOrdersAndOpensTheDetail() {
        // setup() takes the activity through create, start and resume, so the home screen's
        // fragments can attach.
        DesignerHomeActivity home = Robolectric.buildActivity(DesignerHomeActivity.class).setup().get();
        // The list fragment is searched for through nested fragment managers and can be added
        // after the activity resumes, so the test polls until it is found.
        TestServer.waitUntil(() -> DesignerTestViews.fragment(home, DesignerOrderListFragment.class) != null);
        DesignerOrderListFragment orders = DesignerTestViews.fragment(home, DesignerOrderListFragment.class);
        // The adapter can still be unset here, which is why the wait below checks it for null
        // before counting rows.
        RecyclerView list = orders.getView().findViewById(R.id.rv_list);
        // seed: the designer's orders 1001 (待评估), 1002 (量尺中), 1003 (待设计) are open; 1004..1006 are not
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        // The counters live in another fragment of the same home activity, found by the same
        // nested search.
        DesignerWorkbenchFragment workbench = DesignerTestViews.fragment(home, DesignerWorkbenchFragment.class);
        TextView running = workbench.getView().findViewById(R.id.quote_in_progress);
        // Only this counter is polled; the two settlement counts are read directly after it, so
        // they must already be filled by the time it shows 3.
        TestServer.waitUntil(() -> "3".equals(running.getText().toString()));
        assertEquals("1", ((TextView) workbench.getView().findViewById(R.id.pending_settlement_orders_number)).getText().toString());
        assertEquals("1", ((TextView) workbench.getView().findViewById(R.id.in_settled)).getText().toString());

        // Rows are bound only after measure and layout; the 8000 px height leaves room for all
        // three rows, so positions 0 and 2 both get holders.
        DesignerTestViews.layout(list);
        // a row's address is the province followed by the detailed address
        TextView address = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_address);
        assertEquals("上海市漕溪北路88号", address.getText().toString());
        // The third row is order 1003, as the second test confirms; clicking it starts the detail,
        // which Robolectric records instead of launching.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // getNextStartedActivity removes and returns the recorded intent, or null when nothing was
        // started.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(DesignerOrderDetailActivity.class.getName(), detail.getComponent().getClassName());

        // Replaying the recorded intent carries whatever extras the row put in it into the new
        // detail screen.
        DesignerOrderDetailActivity screen = Robolectric.buildActivity(DesignerOrderDetailActivity.class, detail).setup().get();
        TextView name = screen.findViewById(R.id.tv_name);
        // The detail loads asynchronously, so the name is polled; phone and unit price are read
        // once it shows.
        TestServer.waitUntil(() -> "Tom Chen".equals(name.getText().toString()));
        assertEquals("13700002222", ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("150.00元/㎡", ((TextView) screen.findViewById(R.id.tv_unit_price)).getText().toString());
    }

    @Test
    public void anOrderSentForReviewKeepsNoLabelOrButtonOfItsDesignStep() {
        DesignerHomeActivity home = Robolectric.buildActivity(DesignerHomeActivity.class).setup().get();
        TestServer.waitUntil(() -> DesignerTestViews.fragment(home, DesignerOrderListFragment.class) != null);
        DesignerOrderListFragment orders = DesignerTestViews.fragment(home, DesignerOrderListFragment.class);
        RecyclerView list = orders.getView().findViewById(R.id.rv_list);
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        DesignerTestViews.layout(list);
        // Before the store is changed, the third row shows 设计中.
        TextView status = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_order_status);
        assertEquals("设计中", status.getText().toString());

        // 1003's design is submitted (审核中); the list comes back to the front and reloads
        TestLogin.store().find("orderDesigns", 1003).put("status", 4);
        // Lowering the fragment's max lifecycle to STARTED pauses it, and raising it to RESUMED
        // resumes it again without recreating the view, which is what brings the list to the
        // front.
        androidx.fragment.app.FragmentManager fm = orders.getParentFragmentManager();
        // commitNow applies each lifecycle change at once, so the pause has happened before the
        // resume is requested.
        fm.beginTransaction().setMaxLifecycle(orders, androidx.lifecycle.Lifecycle.State.STARTED).commitNow();
        fm.beginTransaction().setMaxLifecycle(orders, androidx.lifecycle.Lifecycle.State.RESUMED).commitNow();
        // Layout is redone inside the poll because rebound rows only reach their holders after a
        // new layout pass; checking both the row's order number and the adapter's status 4 makes
        // sure the old text is not taken for the reloaded one.
        TestServer.waitUntil(() -> {
            DesignerTestViews.layout(list);
            return "订单编号: 1003".equals(((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_order_number)).getText().toString())
                    && ((com.zx.eselected.designer.order.list.DesignerOrderListAdapter) list.getAdapter()).mData.get(2).status == 4;
        });
        // With status 4 the row's status label is empty and its submit button is GONE.
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void theDetailReadsAFractionalDesignResultPrice() {
        // The first design result of order 1003 is changed in the store before the detail loads,
        // so the screen reads a fractional productPrice of 1280.5.
        java.util.Map<?, ?> result = (java.util.Map<?, ?>) ((java.util.List<?>) TestLogin.store().find("orderDesigns", 1003).get("resultList")).get(0);
        ((java.util.Map<String, Object>) result).put("productPrice", 1280.5);
        // The detail is opened directly, with the order id passed as the string "1003" under ID.
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DesignerOrderDetailActivity.class).putExtra("ID", "1003");
        DesignerOrderDetailActivity screen = Robolectric.buildActivity(DesignerOrderDetailActivity.class, open).setup().get();
        TextView name = screen.findViewById(R.id.tv_name);
        TestServer.waitUntil(() -> "Tom Chen".equals(name.getText().toString()));
        // Reaching the loaded name shows the fractional price did not stop the detail from
        // loading; the unit price stays 150.00元/㎡.
        assertEquals("150.00元/㎡", ((TextView) screen.findViewById(R.id.tv_unit_price)).getText().toString());
    }

    @Test
    public void theFactorySearchListsTheFactories() {
        // The factory tab is a fragment inside the search screen, so it is polled for like the
        // order list.
        com.zx.eselected.designer.search.FactorySearchDetailsActivity search = Robolectric.buildActivity(
                com.zx.eselected.designer.search.FactorySearchDetailsActivity.class).setup().get();
        Class<com.zx.eselected.designer.search.fragments.FactoryClassificationFragment> tab =
                com.zx.eselected.designer.search.fragments.FactoryClassificationFragment.class;
        TestServer.waitUntil(() -> DesignerTestViews.fragment(search, tab) != null);
        RecyclerView list = DesignerTestViews.fragment(search, tab).getView().findViewById(R.id.rv_list);
        // seed: one listed factory (status 0)
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        DesignerTestViews.layout(list);
        // The single row shows the seeded factory's name.
        assertEquals("佛山优品定制家具厂", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.factory_name)).getText().toString());
    }

    /** Picks a file for the launcher the tapped view started (the system document picker answers). */
    private static void pick(android.app.Activity activity, android.view.View tapped, java.io.File file) {
        // The click is expected to launch something for a result, which Robolectric records
        // instead of opening it.
        tapped.performClick();
        // The recorded request's intent lets receiveResult route the answer back to the launcher
        // that asked.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured paths, so the file has to live where that authority serves it, here the cache
        // dir.
        android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(activity, "com.zx.eselected.fileprovider", file);
        // Answers with RESULT_OK and the file's content URI as data, as a document picker's reply
        // would.
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void renderingsAreUploadedToTheOrder() throws Exception {
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DesignerOrderDetailActivity.class).putExtra("ID", "1003");
        DesignerOrderDetailActivity detail = Robolectric.buildActivity(DesignerOrderDetailActivity.class, open).setup().get();
        // the design communication card opens the upload screen with the order's ids
        com.zx.eselected.client.chat.EffectUploadActivity.start(detail, "member_1", 1, "1", "5003", 2201L, 1L);
        // The upload screen is built from the intent EffectUploadActivity.start recorded on the
        // detail activity.
        com.zx.eselected.client.chat.EffectUploadActivity upload = Robolectric.buildActivity(
                com.zx.eselected.client.chat.EffectUploadActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();

        // Its name is checked at the end as the fileName stored on the order.
        java.io.File png = new java.io.File(upload.getCacheDir(), "客厅效果图.png");
        // The file has to exist with content before it is picked.
        java.nio.file.Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});

        RecyclerView pics = upload.findViewById(R.id.rv_pics);
        // Laid out so position 0 has a view holder to tap.
        DesignerTestViews.layout(pics);
        pick(upload, pics.findViewHolderForAdapterPosition(0).itemView, png);
        // (a PDF is picked the same way, but its page count needs PdfRenderer, which Robolectric can't open)
        java.util.List<java.util.Map<String, Object>> files = TestLogin.store().rows("designFiles");
        // Polls until the store holds one designFiles row and the send button is enabled.
        TestServer.waitUntil(() -> files.size() == 1 && upload.findViewById(R.id.btn_send).isEnabled());

        upload.findViewById(R.id.btn_send).performClick();
        // (the screen's Retrofit reply comes on OkHttp's thread off Android, so only what the stand-in recorded is checked)
        // (the stand-in stores the submission, then moves the order on)
        java.util.Map<String, Object> order = TestLogin.store().find("orderDesigns", 1003);
        // Sending is checked in the store only: one rendering row, and order 1003 moved to status
        // 4, the value the second test shows as sent for review.
        TestServer.waitUntil(() -> TestLogin.store().rows("designRenderings").size() == 1 && ((Number) order.get("status")).longValue() == 4);
        // The order's effectImage list gets one entry carrying the picked file's original name.
        java.util.List<?> effect = (java.util.List<?>) ((java.util.Map<?, ?>) order.get("orderCustomizationInfo")).get("effectImage");
        assertEquals(1, effect.size());
        assertEquals("客厅效果图.png", ((java.util.Map<?, ?>) effect.get(0)).get("fileName"));
    }
}
