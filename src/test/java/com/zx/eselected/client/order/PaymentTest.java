/*
 * Drives the two payment screens with WeChat chosen against the test server as member 20, and
 * checks what the store records. Each flow waits for the "payments" row of the expected refType,
 * then waits for the loading dialog to close. It then pauses and resumes the ActivityController,
 * which makes the screen look up the payment result and show it as a toast. The helper payment()
 * scans the stored payments for the first row of a given refType. After each flow, the order's
 * stored status shows that an unpaid result left it unchanged.
 */
package com.zx.eselected.client.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.order.detail.OrderDetailActivity;
import com.zx.eselected.client.order.detail.payexplain.EarnestPayExplainActivity;
import com.zx.eselected.client.pay.PayActivity;
import com.zx.eselected.client.pay.PayIntentActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying the intention money to a designer and the deposit of an order reach the WeChat
 * payment step; back in the app the payment is looked up and the stand-in answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(20);
    }

    @Test
    public void intentionMoneyComesBackUnpaid() {
        // cartID is passed as the string "1". designer_id is a long and intention_money is a
        // double, so each extra must be put with that type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayIntentActivity.class)
                .putExtra("designer_id", 2201L).putExtra("designer_name", "王设计")
                .putExtra("intention_money", 99.0).putExtra("cartID", "1");
        ActivityController<PayIntentActivity> controller = Robolectric.buildActivity(PayIntentActivity.class, intent).setup();
        PayIntentActivity pay = controller.get();
        TextView button = pay.findViewById(R.id.btn_pay);
        // the intention order is made on opening; paying is possible once it exists
        TestServer.waitUntil(button::isEnabled);
        // The newest orderCustomizations row is taken to be the one made on opening. This relies
        // on the store appending rows at the end.
        Map<String, Object> order = TestLogin.store().rows("orderCustomizations").get(TestLogin.store().rows("orderCustomizations").size() - 1);
        assertEquals(2201L, ((Number) order.get("designerId")).longValue());
        // A freshly made intention order stores status 1.
        assertEquals(1L, ((Number) order.get("status")).longValue());

        // The WeChat selector is clicked before paying, so the request below creates an
        // "intention" payment.
        pay.findViewById(R.id.wx_selector).performClick();
        button.performClick();
        TestServer.waitUntil(() -> payment("intention") != null);
        // the reply has reached the screen once its loading dialog has closed
        TestServer.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // the WeChat app hands control back: the screen asks for the result
        controller.pause().resume();
        // The result lookup is asynchronous, so the test waits for the toast rather than reading
        // it right away.
        TestServer.waitUntil(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        // The order's status is still 1 after the unpaid result.
        assertEquals(1L, ((Number) order.get("status")).longValue());
    }

    @Test
    public void depositFromTheOrderDetailComesBackUnpaid() {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderID", "5001")).setup().get();
        TextView button = detail.findViewById(R.id.btn_pay_now);
        // The pay button shows "支付定金" only after the detail of 5001 has loaded. Clicking earlier
        // would act on a screen with no order data.
        TestServer.waitUntil(() -> "支付定金".equals(button.getText().toString()));
        button.performClick();
        // Paying first opens the explanation screen for a result. Feeding RESULT_OK back makes the
        // detail screen start PayActivity.
        Intent explain = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(EarnestPayExplainActivity.class.getName(), explain.getComponent().getClassName());
        shadowOf(detail).receiveResult(explain, Activity.RESULT_OK, null);
        Intent payIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());

        // Robolectric records started activities but does not launch them, so the captured intent
        // is built into a real screen here.
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, payIntent).setup();
        PayActivity pay = controller.get();
        // The amount passed on from the detail screen is the 180.00 deposit of 5001.
        assertEquals("180.00", ((TextView) pay.findViewById(R.id.tv_amount)).getText().toString());
        pay.findViewById(R.id.wx_layout).performClick();
        pay.findViewById(R.id.btn_submit).performClick();
        TestServer.waitUntil(() -> payment("earnestMoney") != null);
        TestServer.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        controller.pause().resume();
        TestServer.waitUntil(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        // Order 5001 stays at status 2 after an unpaid deposit.
        assertEquals(2, OrderScreens.status(5001));
    }

    @Test
    public void theDepositGoesThroughWeChatWhenAlipayIsPickedDuringTheRequest() {
        // Opens PayActivity directly, with the extras the detail screen would pass: order 5001,
        // 180.0 to pay, and the earnest-money content constant.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("orderID", "5001")
                .putExtra("totalPay", 180.0).putExtra("content", PayActivity.PAY_CONTENT_EARENST);
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, intent).setup();
        PayActivity pay = controller.get();
        pay.findViewById(R.id.wx_layout).performClick();
        pay.findViewById(R.id.btn_submit).performClick();
        // the user picks Alipay again before the WeChat reply arrives
        pay.findViewById(R.id.alipay_layout).performClick();
        // Even after the switch to Alipay, the pending request still ends in an "earnestMoney"
        // payment and a result lookup.
        TestServer.waitUntil(() -> payment("earnestMoney") != null);
        TestServer.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        controller.pause().resume();
        TestServer.waitUntil(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSecondTapWhileTheIntentionMoneyIsRequestedSendsNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayIntentActivity.class)
                .putExtra("designer_id", 2201L).putExtra("intention_money", 99.0).putExtra("cartID", "1");
        PayIntentActivity pay = Robolectric.buildActivity(PayIntentActivity.class, intent).setup().get();
        TextView button = pay.findViewById(R.id.btn_pay);
        TestServer.waitUntil(button::isEnabled);
        pay.findViewById(R.id.wx_selector).performClick();
        // The second click comes before the first reply has arrived.
        button.performClick();
        button.performClick();
        // The in-progress toast is shown right after the second click, with no waiting.
        assertEquals("支付进行中，请稍后...", ShadowToast.getTextOfLatestToast());
        TestServer.waitUntil(() -> payment("intention") != null);
        TestServer.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Exactly one "intention" payment exists, so the second tap sent no request.
        assertEquals(1, TestLogin.store().rows("payments").stream().filter(p -> "intention".equals(p.get("refType"))).count());
    }

    /**
     * Returns the first row of that refType, or null when there is none. waitUntil treats null as
     * not yet present.
     */
    private static Map<String, Object> payment(String refType) {
        List<Map<String, Object>> payments = TestLogin.store().rows("payments");
        for (Map<String, Object> p : payments) {
            if (refType.equals(p.get("refType"))) {
                return p;
            }
        }
        return null;
    }
}
