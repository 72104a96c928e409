package com.zx.eselected.designer;

import android.content.Intent;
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

/** D1: the designer's workbench lists its open design orders and their counts; a row opens the order. */
@RunWith(RobolectricTestRunner.class)
public class DesignerWorkbenchTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(22);
    }

    @Test
    public void workbenchListsOpenOrdersAndOpensTheDetail() {
        DesignerHomeActivity home = Robolectric.buildActivity(DesignerHomeActivity.class).setup().get();
        TestServer.waitUntil(() -> DesignerTestViews.fragment(home, DesignerOrderListFragment.class) != null);
        DesignerOrderListFragment orders = DesignerTestViews.fragment(home, DesignerOrderListFragment.class);
        RecyclerView list = orders.getView().findViewById(R.id.rv_list);
        // seed: the designer's orders 1001 (待评估), 1002 (量尺中), 1003 (待设计) are open; 1004..1006 are not
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        DesignerWorkbenchFragment workbench = DesignerTestViews.fragment(home, DesignerWorkbenchFragment.class);
        TextView running = workbench.getView().findViewById(R.id.quote_in_progress);
        TestServer.waitUntil(() -> "3".equals(running.getText().toString()));
        assertEquals("1", ((TextView) workbench.getView().findViewById(R.id.pending_settlement_orders_number)).getText().toString());
        assertEquals("1", ((TextView) workbench.getView().findViewById(R.id.in_settled)).getText().toString());

        DesignerTestViews.layout(list);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(DesignerOrderDetailActivity.class.getName(), detail.getComponent().getClassName());

        DesignerOrderDetailActivity screen = Robolectric.buildActivity(DesignerOrderDetailActivity.class, detail).setup().get();
        TextView name = screen.findViewById(R.id.tv_name);
        TestServer.waitUntil(() -> "Tom Chen".equals(name.getText().toString()));
        assertEquals("13700002222", ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("150.00元/㎡", ((TextView) screen.findViewById(R.id.tv_unit_price)).getText().toString());
    }
}
