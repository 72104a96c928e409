package com.zx.eselected.client.order;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.order.detail.OrderDetailActivity;
import com.zx.eselected.client.order.evaluate.OrderEvaluateActivity;
import com.zx.eselected.client.orders.alls.AllOrderActivity;
import com.zx.eselected.client.orders.have.HaveActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My orders lists the caller's orders; the detail cancels and confirms; an evaluation is saved. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(20);
    }

    @Test
    public void listDetailCancelConfirmAndEvaluate() {
        // the "all" tab lists the seven orders of member 1 (5008 is another member's)
        AllOrderActivity all = Robolectric.buildActivity(AllOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllOrderActivity.class).putExtra("status", 0)).setup().get();
        TestServer.waitUntil(() -> {
            OrderScreens.layout(all);
            RecyclerView list = all.findViewById(R.id.rv_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 7;
        });

        // a deposit-due order is cancelled from its detail
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderID", "5001")).setup().get();
        TextView orderId = detail.findViewById(R.id.tv_order_number);
        TestServer.waitUntil(() -> "5001".equals(orderId.getText().toString()));
        detail.findViewById(R.id.btn_cancel_payment).performClick();
        OrderScreens.confirmTip();
        TestServer.waitUntil(() -> OrderScreens.status(5001) == 20);

        // a shipped order's receipt is confirmed: it moves on to installation
        OrderDetailActivity shipped = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderID", "5004")).setup().get();
        TextView button = shipped.findViewById(R.id.btn_pay_now);
        TestServer.waitUntil(() -> "确认收货".equals(button.getText().toString()));
        button.performClick();
        OrderScreens.confirmTip();
        TestServer.waitUntil(() -> OrderScreens.status(5004) == 11);

        // the evaluation of an inspected order is saved and completes it
        OrderEvaluateActivity evaluate = Robolectric.buildActivity(OrderEvaluateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderEvaluateActivity.class).putExtra("orderID", "5007")).setup().get();
        for (int id : new int[]{R.id.eva_design_15, R.id.eva_design_24, R.id.eva_design_35, R.id.eva_factory_14, R.id.eva_factory_25}) {
            evaluate.findViewById(id).performClick();
        }
        evaluate.findViewById(R.id.btn_submit).performClick();
        TestServer.waitUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(14, OrderScreens.status(5007));
        assertNotNull(TestLogin.store().rows("orderEvaluates").get(0).get("design"));
    }

    @Test
    public void listRowsOfferTheirNextStepAndTheTabsSurviveARecreate() {
        ActivityController<AllOrderActivity> controller = Robolectric.buildActivity(AllOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllOrderActivity.class).putExtra("status", 0)).setup();
        RecyclerView list = tabList(controller.get(), 0, 7);
        // each row's own next step shows on it: signing, confirming the receipt, reviewing
        assertEquals("签订合同", nextStep(list, "5003").getText().toString());
        assertEquals("去评价", nextStep(list, "5007").getText().toString());
        TextView receipt = nextStep(list, "5004");
        assertEquals("确认收货", receipt.getText().toString());
        receipt.performClick();
        TestServer.waitUntil(() -> OrderScreens.status(5004) == 11);

        // the screen is made again (e.g. after a rotation): the tabs come back with their filters
        controller.recreate();
        tabList(controller.get(), 0, 7);
        controller.get().findViewById(R.id.ll_wait_pay).performClick();
        tabList(controller.get(), 1, 1);
    }

    @Test
    public void aReusedRowOfTheOngoingOrdersKeepsNothingOfTheOrderItShowedBefore() {
        // the ongoing list: 5002 measuring, 5003 to confirm, 5004 shipped, 5005 inspected
        HaveActivity have = Robolectric.buildActivity(HaveActivity.class).setup().get();
        RecyclerView list = laidOut(have, 4);
        assertEquals("设计确认", row(list, "5003").<TextView>findViewById(R.id.btn_submits).getText().toString());
        assertEquals("确认收货", row(list, "5004").<TextView>findViewById(R.id.btn_submits).getText().toString());

        // meanwhile 5003 is cancelled, 5004 goes back to production and 5005 to the factory's quote;
        // pulled down, their rows take the holders that offered the steps of 5003 and 5004
        OrderScreens.order(5003).put("status", 20);
        OrderScreens.order(5004).put("status", 9);
        OrderScreens.order(5005).put("status", 5);
        ((SmartRefreshLayout) have.findViewById(R.id.pull_to_refresh_layout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list = laidOut(have, 3);
        for (String id : new String[]{"5004", "5005"}) {
            TextView step = row(list, id).findViewById(R.id.btn_submits);
            assertEquals("", step.getText().toString());
            step.performClick();
            assertNull(shadowOf(have).getNextStartedActivity());
        }
        // nor does the quoted order show 5004's status and deposit as its own
        for (int view : new int[]{R.id.tv_status, R.id.tv_deposit}) {
            assertEquals("", row(list, "5005").<TextView>findViewById(view).getText().toString());
        }
    }

    /** The ongoing list once it holds {@code rows} rows, laid out in full. */
    private static RecyclerView laidOut(HaveActivity have, int rows) {
        RecyclerView list = have.findViewById(R.id.rv_list);
        TestServer.waitUntil(() -> {
            OrderScreens.layout(have);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows;
        });
        return list;
    }

    /** The shown row of order {@code id}. */
    private static View row(RecyclerView list, String id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (id.equals(((TextView) row.findViewById(R.id.tv_order_number)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + id);
    }

    /** The list of tab {@code tab} once it holds {@code rows} rows, laid out in full. */
    private static RecyclerView tabList(AllOrderActivity all, int tab, int rows) {
        RecyclerView[] list = new RecyclerView[1];
        TestServer.waitUntil(() -> {
            OrderScreens.layout(all);
            Fragment page = all.getSupportFragmentManager().findFragmentByTag("f" + tab);
            list[0] = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.rv_list);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == rows;
        });
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 20000);
        return list[0];
    }

    /** The shown next-step button of the row of order {@code id}. */
    private static TextView nextStep(RecyclerView list, String id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (id.equals(((TextView) row.findViewById(R.id.tv_order_number)).getText().toString())) {
                TextView button = row.findViewById(R.id.btn_submits);
                assertEquals(View.VISIBLE, button.getVisibility());
                return button;
            }
        }
        throw new AssertionError("no row " + id);
    }
}
