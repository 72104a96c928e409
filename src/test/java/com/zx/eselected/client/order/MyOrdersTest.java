package com.zx.eselected.client.order;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.order.detail.OrderDetailActivity;
import com.zx.eselected.client.order.evaluate.OrderEvaluateActivity;
import com.zx.eselected.client.orders.alls.AllOrderActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** C9: My orders lists the caller's orders; the detail cancels and confirms; an evaluation is saved. */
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
}
