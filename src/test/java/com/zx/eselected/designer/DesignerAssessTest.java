/*
 * Drives the designer screens under Robolectric against the test server, and checks both what the
 * views show and what the server's store ends up holding. The main test walks one order from the
 * order list through its ticket into area estimation, choosing products, a location sheet and SKUs
 * through dialogs, then submits and reads the stored evaluation back. Later tests rebind or scroll
 * recycled rows to prove they carry no stale label, button or quantity. The shared row helper only
 * sees laid-out view holders, so each list is laid out before it is searched.
 */
package com.zx.eselected.designer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.designer.assess.AreaEstimationActivity;
import com.zx.eselected.designer.assess.TicketInformationActivity;
import com.zx.eselected.designer.assess.adapte.AddSpecificationsAdapter;
import com.zx.eselected.designer.assess.entity.AddAssessmentBen;
import com.zx.eselected.designer.confirm.OrderConfirmationActivity;
import com.zx.eselected.designer.home.DesignerWorkbenchFragment;
import com.zx.eselected.designer.home.adapte.DesignerOrdersListAdapter;
import com.zx.eselected.designer.home.entity.RerturnDesignerOrderDesignPageBen;
import com.zx.eselected.designer.home.fragment.DesigneOrdersArePendingSettlementFragment;
import com.zx.eselected.designer.home.fragment.DesigneOrdersCancellationFragment;
import com.zx.eselected.designer.home.fragment.DesignerOrderSettlementFragment;
import com.zx.eselected.designer.order.list.DesignerOrderListFragment;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** From the workbench, a 待评估 order's ticket, then its area estimation is submitted (refused once measured); the settlement and cancelled tabs, a settled order's confirmation. */
@RunWith(RobolectricTestRunner.class)
public class DesignerAssessTest {

    /**
     * Runs before every test, so each one starts with the server up and a logged-in session, and
     * reads a store that earlier tests' changes are not expected to reach.
     */
    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(22);
    }

    @Test
    public void assessmentFromTheWorkbenchMovesTheOrderToMeasuring() {
        DesignerHomeActivity home = Robolectric.buildActivity(DesignerHomeActivity.class).setup().get();
        // The order list fragment attaches asynchronously; reading its view before this wait would
        // call getView on null.
        TestServer.waitUntil(() -> DesignerTestViews.fragment(home, DesignerOrderListFragment.class) != null);
        RecyclerView orders = DesignerTestViews.fragment(home, DesignerOrderListFragment.class).getView().findViewById(R.id.rv_list);
        // The wait checks for the adapter and an exact count of three, so the seeded orders have
        // finished loading before any row is searched.
        TestServer.waitUntil(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 3);
        // 进行中: order 1001 (待评估) offers 面积评估, which opens its ticket
        DesignerTestViews.layout(orders);
        // This label uses an ASCII colon, while the settlement and cancelled lists below use a
        // full-width one, so each text must match its own adapter's format exactly.
        View row = row(orders, R.id.tv_order_number, "订单编号: 1001");
        assertEquals("面积评估", ((TextView) row.findViewById(R.id.btn_submit)).getText().toString());
        row.findViewById(R.id.btn_submit).performClick();
        // getNextStartedActivity removes the intent it returns, and building the ticket from that
        // intent gives it the same extras the app passed.
        Intent ticketIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(TicketInformationActivity.class.getName(), ticketIntent.getComponent().getClassName());
        TicketInformationActivity ticket = Robolectric.buildActivity(TicketInformationActivity.class, ticketIntent).setup().get();
        TextView name = ticket.findViewById(R.id.tv_name);
        // The name is filled in only after the ticket's load returns, and the address assertion
        // that follows depends on that same load having finished.
        TestServer.waitUntil(() -> "张小满".equals(name.getText().toString()));
        assertEquals("北京市北京市朝阳区望京西园三区305号楼1201", ((TextView) ticket.findViewById(R.id.tv_addres)).getText().toString());

        ticket.findViewById(R.id.btn_submit).performClick();
        Intent next = shadowOf(ticket).getNextStartedActivity();
        assertEquals(AreaEstimationActivity.class.getName(), next.getComponent().getClassName());
        AreaEstimationActivity area = Robolectric.buildActivity(AreaEstimationActivity.class, next).setup().get();

        // the product sheet: confirming with nothing chosen is refused, then a product is chosen
        area.findViewById(R.id.btn_add).performClick();
        // The latest dialog is the product sheet that btn_add just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView products = sheet.findViewById(R.id.product_list);
        // The products must load first, so the refusal toast comes from having nothing selected
        // rather than from an empty list.
        TestServer.waitUntil(() -> products.getAdapter().getItemCount() > 0);
        sheet.findViewById(R.id.btn_submitt).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        DesignerTestViews.layout(products);
        // Tapping the title view selects the product, and the confirm that follows adds exactly
        // one row to the estimation list.
        row(products, R.id.title, "北欧简约整体橱柜").findViewById(R.id.title).performClick();
        sheet.findViewById(R.id.btn_submitt).performClick();

        // the chosen product's row, laid out (binding it must not crash), takes an area and a quantity of 2
        RecyclerView rows = area.findViewById(R.id.list);
        TestServer.waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        DesignerTestViews.layout(rows);
        // each picker's tap target holds its value; 选择位置 opens the location sheet, which lays out and answers
        View item = rows.findViewHolderForAdapterPosition(0).itemView;
        // Each picker's text view sits inside its own lylocation container, so the value is looked
        // up through the container that receives the tap.
        assertEquals("选择位置", ((TextView) item.findViewById(R.id.lylocation1).findViewById(R.id.tv_position)).getText().toString());
        assertEquals("选择工艺", ((TextView) item.findViewById(R.id.lylocation2).findViewById(R.id.tv_technology)).getText().toString());
        assertEquals("选择画色", ((TextView) item.findViewById(R.id.lylocation3).findViewById(R.id.tv_decor)).getText().toString());
        item.findViewById(R.id.lylocation1).performClick();
        Dialog locations = ShadowDialog.getLatestDialog();
        DesignerTestViews.layout(locations.findViewById(R.id.product_list));
        // Confirming with no location chosen only toasts. The cancel below closes the sheet, so
        // the next getLatestDialog returns the decor sheet.
        locations.findViewById(R.id.btn_submitt).performClick();
        assertEquals("请选择位置", ShadowToast.getTextOfLatestToast());
        locations.cancel();
        ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.input_area)).setText("12.5");
        // Laying out again rebinds the row after the area text changed, before the quantity
        // control is looked up.
        DesignerTestViews.layout(rows);
        ViewGroup quantity = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.purchase_quantity);
        // Child 2 of purchase_quantity raises the count, and child 1 shows it. The bookcase, which
        // gets no tap, is stored with 1, so this single tap takes 1 to the 2 asserted later.
        quantity.getChildAt(2).performClick();
        DesignerTestViews.layout(rows);
        // 选择画色 lists the product's SKUs by their property text; the chosen one shows on the row
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lylocation3).performClick();
        Dialog decors = ShadowDialog.getLatestDialog();
        RecyclerView skus = decors.findViewById(R.id.product_list);
        DesignerTestViews.layout(skus);
        // row throws if no row shows this text, so this call alone asserts that the first SKU is
        // listed.
        row(skus, R.id.title, "材质:欧松板 颜色:暖白");
        row(skus, R.id.title, "材质:实木多层板 颜色:胡桃木纹").findViewById(R.id.title).performClick();
        decors.findViewById(R.id.btn_submitt).performClick();
        DesignerTestViews.layout(rows);
        assertEquals("材质:实木多层板 颜色:胡桃木纹",
                ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_decor)).getText().toString());

        // a second product, Oak Bookcase, takes an area of 6.8 (the app sends one request per row)
        area.findViewById(R.id.btn_add).performClick();
        Dialog sheet2 = ShadowDialog.getLatestDialog();
        RecyclerView products2 = sheet2.findViewById(R.id.product_list);
        TestServer.waitUntil(() -> products2.getAdapter().getItemCount() > 0);
        DesignerTestViews.layout(products2);
        row(products2, R.id.title, "Oak Bookcase").findViewById(R.id.title).performClick();
        sheet2.findViewById(R.id.btn_submitt).performClick();
        // The wait for a second row shows that the new product was appended rather than replacing
        // the first.
        TestServer.waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        DesignerTestViews.layout(rows);
        ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.input_area)).setText("6.8");
        DesignerTestViews.layout(rows);
        // the first row's 选择画色 still lists its own product's SKUs, not the bookcase's
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lylocation3).performClick();
        Dialog decors2 = ShadowDialog.getLatestDialog();
        RecyclerView skus2 = decors2.findViewById(R.id.product_list);
        DesignerTestViews.layout(skus2);
        row(skus2, R.id.title, "材质:实木多层板 颜色:胡桃木纹").findViewById(R.id.title).performClick();
        decors2.findViewById(R.id.btn_submitt).performClick();
        // Toasts are counted before submitting, so the waits below count only the toasts that the
        // submits cause.
        int toasts = ShadowToast.shownToastCount();

        area.findViewById(R.id.btn_submit).performClick();
        // both rows of the one submit are kept and the order moves to 量尺中
        TestServer.waitUntil(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        // find returns the live stored order, which is why the status can be changed in place
        // further down.
        Map<String, Object> order = TestLogin.store().find("orderDesigns", 1001);
        assertEquals(2L, ((Number) order.get("status")).longValue());
        List<?> evaluated = (List<?>) order.get("evaluateList");
        assertEquals(2, evaluated.size());
        // Evaluated entries are matched by placement, which holds the chosen product's title.
        Map<?, ?> product = (Map<?, ?>) evaluated.stream().filter(p -> "北欧简约整体橱柜".equals(((Map<?, ?>) p).get("placement"))).findFirst().get();
        assertEquals(2L, ((Number) product.get("productCount")).longValue());
        assertEquals(102L, ((Number) product.get("productSpecId")).longValue());
        // compareTo ignores scale, so a stored 12.50 or 12.5 passes alike, and String.valueOf
        // accepts either a number or a string from the store.
        assertEquals(0, new BigDecimal("12.5").compareTo(new BigDecimal(String.valueOf(product.get("productEstimateArea")))));
        Map<?, ?> bookcase = (Map<?, ?>) evaluated.stream().filter(p -> "Oak Bookcase".equals(((Map<?, ?>) p).get("placement"))).findFirst().get();
        assertEquals(0, new BigDecimal("6.8").compareTo(new BigDecimal(String.valueOf(bookcase.get("productEstimateArea")))));
        assertEquals(1L, ((Number) bookcase.get("productCount")).longValue());

        // once measured (设计中, as 1003), the order takes no further estimation
        order.put("status", 3);
        area.findViewById(R.id.btn_submit).performClick();
        // Two rows mean two refused requests, so the count rises by four in total.
        TestServer.waitUntil(() -> ShadowToast.shownToastCount() == toasts + 4);
        assertEquals("订单当前状态不能评估", ShadowToast.getTextOfLatestToast());
        // A refused submit must not add rows, so the list still holds the two from the first
        // submit.
        assertEquals(2, ((List<?>) TestLogin.store().find("orderDesigns", 1001).get("evaluateList")).size());
    }

    @Test
    public void theTicketListsTheOrdersPlanAndEffectImages() {
        // Adds one effect image to the seeded order's customization info before the ticket loads,
        // so the effect list has exactly one entry to show.
        Map<String, Object> info = (Map<String, Object>) TestLogin.store().find("orderDesigns", 1001).get("orderCustomizationInfo");
        Map<String, Object> effect = new java.util.HashMap<>();
        effect.put("fileUrl", "http://127.0.0.1/files/effect_1001.jpg");
        effect.put("fileName", "effect_1001.jpg");
        info.put("effectImage", java.util.Collections.singletonList(effect));
        // The order id travels as the string extra "ID", the same key the other tests' activities
        // are opened with.
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TicketInformationActivity.class).putExtra("ID", "1001");
        TicketInformationActivity ticket = Robolectric.buildActivity(TicketInformationActivity.class, open).setup().get();
        TextView name = ticket.findViewById(R.id.tv_name);
        TestServer.waitUntil(() -> "张小满".equals(name.getText().toString()));
        RecyclerView plans = ticket.findViewById(R.id.list_plan_view);
        RecyclerView effects = ticket.findViewById(R.id.list_rendering);
        // One plan image comes from the seed and one effect image from the entry added above.
        assertEquals(1, plans.getAdapter().getItemCount());
        assertEquals(1, effects.getAdapter().getItemCount());
    }

    @Test
    public void aRowRecycledForAnOrderUnderReviewShowsNoEarlierLabelOrButton() {
        DesignerHomeActivity home = Robolectric.buildActivity(DesignerHomeActivity.class).setup().get();
        TestServer.waitUntil(() -> DesignerTestViews.fragment(home, DesignerWorkbenchFragment.class) != null);
        // Opening the pending-settlement tab gives a list adapter that holds one bound row, which
        // is then rebound.
        DesignerTestViews.fragment(home, DesignerWorkbenchFragment.class).getView().findViewById(R.id.btn_pending_settlement).performClick();
        TestServer.waitUntil(() -> DesignerTestViews.fragment(home, DesigneOrdersArePendingSettlementFragment.class) != null);
        RecyclerView pending = DesignerTestViews.fragment(home, DesigneOrdersArePendingSettlementFragment.class)
                .getView().findViewById(R.id.rv_list);
        TestServer.waitUntil(() -> pending.getAdapter() != null && pending.getAdapter().getItemCount() == 1);
        DesignerTestViews.layout(pending);
        assertEquals("待结算", ((TextView) row(pending, R.id.tv_order_number, "订单编号：1004").findViewById(R.id.tv_order_status)).getText().toString());
        // the row is bound again, now for an order under review (status 4)
        RerturnDesignerOrderDesignPageBen.RowsBean review = new com.google.gson.Gson().fromJson("{\"id\":\"1007\",\"status\":4,"
                + "\"orderCustomizationInfo\":{\"name\":\"张小满\",\"addressInfo\":{\"fullAddress\":\"北京市北京市朝阳区\"}}}",
                RerturnDesignerOrderDesignPageBen.RowsBean.class);
        ((DesignerOrdersListAdapter) pending.getAdapter()).setData(java.util.Collections.singletonList(review));
        DesignerTestViews.layout(pending);
        View row = row(pending, R.id.tv_order_number, "订单编号：1007");
        // An empty status text and a hidden button show that binding for status 4 clears what the
        // earlier settlement row had set.
        assertEquals("", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void aRecycledRowShowsItsOwnItemsQuantity() {
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AreaEstimationActivity.class).putExtra("ID", "1001");
        AreaEstimationActivity area = Robolectric.buildActivity(AreaEstimationActivity.class, open).setup().get();
        RecyclerView rows = area.findViewById(R.id.list);
        List<AddAssessmentBen> items = new java.util.ArrayList<>();
        // Eight different counts, so any value carried over from a recycled holder shows up as a
        // mismatch.
        long[] numbers = {3, 5, 7, 9, 2, 4, 6, 8};
        for (long n : numbers) {
            // The last constructor argument is the quantity that child 1 of purchase_quantity is
            // expected to show.
            items.add(new AddAssessmentBen("1001", "北欧简约整体橱柜", null, "选择位置", "选择工艺", "选择画色", null, n));
        }
        ((AddSpecificationsAdapter) rows.getAdapter()).setmData(items);
        DesignerTestViews.layout(rows);
        // a screen one row tall: scrolling row by row hands the rows that leave to the ones coming in
        int height = rows.getChildAt(0).getHeight();
        // With an exact height of one row, only one holder is on screen, and each scroll recycles
        // the holder that leaves for the row that enters.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, height);
        for (int i = 0; i < items.size(); i++) {
            // The first pass does not scroll, because row 0 is already on screen.
            rows.scrollBy(0, i == 0 ? 0 : height);
            ViewGroup quantity = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.purchase_quantity);
            assertEquals(String.valueOf(numbers[i]), ((TextView) quantity.getChildAt(1)).getText().toString());
            // showing the number writes nothing back into the rows
            assertEquals(numbers[i], (long) items.get(i).getEvaluate_number());
        }
    }

    /** The laid-out row of the list whose text view {@code id} shows {@code text}. */
    private static View row(RecyclerView list, int id, String text) {
        // Walks adapter positions in order and returns the first match. A position with no
        // laid-out holder makes findViewHolderForAdapterPosition return null, so the list must fit
        // on screen after layout.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (text.equals(((TextView) row.findViewById(id)).getText().toString())) {
                return row;
            }
        }
        // An AssertionError fails the test with the missing text, so a bare call to row works as
        // an assertion.
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void settlementAndCancelledTabsListTheirOrders() {
        DesignerHomeActivity home = Robolectric.buildActivity(DesignerHomeActivity.class).setup().get();
        TestServer.waitUntil(() -> DesignerTestViews.fragment(home, DesignerWorkbenchFragment.class) != null);
        View workbench = DesignerTestViews.fragment(home, DesignerWorkbenchFragment.class).getView();

        // The workbench buttons swap tab fragments, and each new fragment is awaited before its
        // list is read.
        workbench.findViewById(R.id.btn_pending_settlement).performClick();
        TestServer.waitUntil(() -> DesignerTestViews.fragment(home, DesigneOrdersArePendingSettlementFragment.class) != null);
        RecyclerView pending = DesignerTestViews.fragment(home, DesigneOrdersArePendingSettlementFragment.class)
                .getView().findViewById(R.id.rv_list);
        // seed: 1004 waits for settlement (待结算)
        TestServer.waitUntil(() -> pending.getAdapter() != null && pending.getAdapter().getItemCount() == 1);

        workbench.findViewById(R.id.btn_settled).performClick();
        TestServer.waitUntil(() -> DesignerTestViews.fragment(home, DesignerOrderSettlementFragment.class) != null);
        RecyclerView settled = DesignerTestViews.fragment(home, DesignerOrderSettlementFragment.class)
                .getView().findViewById(R.id.rv_list);
        // seed: 1005 is completed (已完成)
        TestServer.waitUntil(() -> settled.getAdapter() != null && settled.getAdapter().getItemCount() == 1);
        // its row opens the order's confirmation, which lists the order's plan file
        DesignerTestViews.layout(settled);
        // Tapping the whole item view of the completed order starts the confirmation activity.
        settled.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent confirm = shadowOf(home).getNextStartedActivity();
        OrderConfirmationActivity confirmation = Robolectric.buildActivity(OrderConfirmationActivity.class, confirm).setup().get();
        RecyclerView files = confirmation.findViewById(R.id.list);
        // The plan file list loads after the activity is set up, so its count of one is awaited
        // rather than read at once.
        TestServer.waitUntil(() -> files.getAdapter() != null && files.getAdapter().getItemCount() == 1);

        workbench.findViewById(R.id.btn_cancellation).performClick();
        TestServer.waitUntil(() -> DesignerTestViews.fragment(home, DesigneOrdersCancellationFragment.class) != null);
        RecyclerView cancelled = DesignerTestViews.fragment(home, DesigneOrdersCancellationFragment.class)
                .getView().findViewById(R.id.rv_list);
        // seed: 1006 is cancelled (已取消)
        TestServer.waitUntil(() -> cancelled.getAdapter() != null && cancelled.getAdapter().getItemCount() == 1);
        DesignerTestViews.layout(cancelled);
        // Only the call matters here: it fails if the cancelled order's row is not shown.
        row(cancelled, R.id.tv_order_number, "订单编号：1006");
    }
}
