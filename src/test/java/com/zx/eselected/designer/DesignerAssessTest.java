package com.zx.eselected.designer;

import android.content.Intent;
import android.widget.TextView;


import com.zx.eselected.R;
import com.zx.eselected.designer.assess.AreaEstimationActivity;
import com.zx.eselected.designer.assess.TicketInformationActivity;
import com.zx.eselected.designer.home.DesignerWorkbenchFragment;
import com.zx.eselected.designer.home.fragment.DesigneOrdersArePendingSettlementFragment;
import com.zx.eselected.designer.home.fragment.DesignerOrderSettlementFragment;
import com.zx.eselected.designer.home.presenter.DesignerOrderPresenter;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** D2: the ticket of an order to assess, then the area estimation is submitted; only a 待评估 order takes one. */
@RunWith(RobolectricTestRunner.class)
public class DesignerAssessTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(22);
    }

    @Test
    public void ticketShowsTheOrderAndTheEstimationMovesItToMeasuring() {
        Intent ticketIntent = new Intent(RuntimeEnvironment.getApplication(), TicketInformationActivity.class).putExtra("ID", "1001");
        TicketInformationActivity ticket = Robolectric.buildActivity(TicketInformationActivity.class, ticketIntent).setup().get();
        TextView name = ticket.findViewById(R.id.tv_name);
        TestServer.waitUntil(() -> "张小满".equals(name.getText().toString()));
        assertEquals("北京市北京市朝阳区望京西园三区305号楼1201", ((TextView) ticket.findViewById(R.id.tv_addres)).getText().toString());

        ticket.findViewById(R.id.btn_submit).performClick();
        Intent next = shadowOf(ticket).getNextStartedActivity();
        assertEquals(AreaEstimationActivity.class.getName(), next.getComponent().getClassName());
        AreaEstimationActivity area = Robolectric.buildActivity(AreaEstimationActivity.class, next).setup().get();

        DesignerOrderPresenter presenter = new DesignerOrderPresenter(area);
        presenter.OrderDesignEvaluate(next.getStringExtra("ID"), "主卧", 1L, new BigDecimal("12.5"), 31L, "靠窗一侧");
        TestServer.waitUntil(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> order = TestLogin.store().find("orderDesigns", 1001);
        assertEquals(2L, ((Number) order.get("status")).longValue());
        assertEquals("主卧", ((Map<?, ?>) ((List<?>) order.get("evaluateList")).get(0)).get("placement"));

        // a second estimation of the same order is refused: it is no longer waiting for one
        presenter.OrderDesignEvaluate("1001", "次卧", 1L, new BigDecimal("8"), 31L, "");
        TestServer.waitUntil(() -> "订单当前状态不能评估".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ((List<?>) TestLogin.store().find("orderDesigns", 1001).get("evaluateList")).size());
    }

    @Test
    public void settlementTabsListTheOrdersWaitingForAndDoneWithSettlement() {
        DesignerHomeActivity home = Robolectric.buildActivity(DesignerHomeActivity.class).setup().get();
        TestServer.waitUntil(() -> DesignerTestViews.fragment(home, DesignerWorkbenchFragment.class) != null);
        android.view.View workbench = DesignerTestViews.fragment(home, DesignerWorkbenchFragment.class).getView();

        workbench.findViewById(R.id.btn_pending_settlement).performClick();
        TestServer.waitUntil(() -> DesignerTestViews.fragment(home, DesigneOrdersArePendingSettlementFragment.class) != null);
        androidx.recyclerview.widget.RecyclerView pending = DesignerTestViews.fragment(home, DesigneOrdersArePendingSettlementFragment.class)
                .getView().findViewById(R.id.rv_list);
        // seed: 1004 waits for settlement (待结算)
        TestServer.waitUntil(() -> pending.getAdapter() != null && pending.getAdapter().getItemCount() == 1);

        workbench.findViewById(R.id.btn_settled).performClick();
        TestServer.waitUntil(() -> DesignerTestViews.fragment(home, DesignerOrderSettlementFragment.class) != null);
        androidx.recyclerview.widget.RecyclerView settled = DesignerTestViews.fragment(home, DesignerOrderSettlementFragment.class)
                .getView().findViewById(R.id.rv_list);
        // seed: 1005 is completed (已完成)
        TestServer.waitUntil(() -> settled.getAdapter() != null && settled.getAdapter().getItemCount() == 1);
    }
}
