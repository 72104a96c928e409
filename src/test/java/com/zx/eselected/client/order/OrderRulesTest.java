/*
 * Checks order rules against the test server as member 20, through the order detail screen and
 * through the data managers directly. Screens are built with Robolectric and polled with
 * TestServer.waitUntil until the asynchronous reply has filled their text views. Data-manager
 * calls are made blocking with toBlocking().first(), so each reply code can be asserted on the
 * spot. Tests end by reading the stored order through OrderScreens.status, which checks the store
 * as well as what the screen or reply showed.
 */
package com.zx.eselected.client.order;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.order.detail.OrderDetailActivity;
import com.zx.eselected.client.order.detail.OrderDetailBean;
import com.zx.eselected.client.order.detail.OrderDetailDataManager;
import com.zx.eselected.client.order.list.OrderListBean;
import com.zx.eselected.client.intent.IntentManager;
import com.zx.eselected.client.order.list.OrderListDataManager;
import com.zx.eselected.client.pay.PayDataManager;
import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;
import com.zx.eselected.client.placeorderv2.DepositRefundActivity;
import com.zx.eselected.client.placeorderv2.depositrefund.DepositDataManager;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The order-status and money rules the order screens rest on: tabs by status, amounts before and after design, refused steps, one intention refund. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    /**
     * Every test needs the server running and a login, because both the screens and the managers
     * below request orders as the logged-in member.
     */
    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(20);
    }

    @Test
    public void amountsAreConfirmedAfterDesign() {
        OrderDetailActivity due = open("5001");
        // The detail loads asynchronously, so the test waits for the deposit text before reading.
        // Until design is done, order 5001 shows placeholder text for its total and tail payment.
        // The amount due now equals the deposit, written without the currency sign.
        TestServer.waitUntil(() -> "￥180.00".equals(text(due, R.id.tv_deposit)));
        assertEquals("设计完成后确认", text(due, R.id.tv_total_amount));
        assertEquals("设计完成后确认", text(due, R.id.tv_tail_payment));
        assertEquals("180.00", text(due, R.id.current_pay_amount));

        OrderDetailActivity designed = open("5003");
        // The tail payment is the total minus the deposit: 3980.00 - 180.00 = 3800.00.
        TestServer.waitUntil(() -> "￥3980.00".equals(text(designed, R.id.tv_total_amount)));
        assertEquals("￥3800.00", text(designed, R.id.tv_tail_payment));
        assertEquals("待签订合同", text(designed, R.id.status_title));
    }

    @Test
    public void tabsFilterByStatusAndStepsOutOfTurnAreRefused() {
        OrderListDataManager list = new OrderListDataManager();
        // The status list "2","8" selects the awaiting-payment tab, and only 5001 matches it, so
        // the total is 1. A null list applies no status filter and returns all 7 orders the caller
        // can see.
        OrderListBean waitPay = list.getOrderList(1, 10, Arrays.asList("2", "8")).toBlocking().first();
        assertEquals(1, waitPay.total);
        assertEquals("5001", waitPay.rows.get(0).id);
        assertEquals(7, list.getOrderList(1, 10, null).toBlocking().first().total);

        OrderDetailDataManager detail = new OrderDetailDataManager();
        // An action out of turn comes back as a normal reply with code 500, not as a stream error.
        // Each call below pairs an action with an order that is not in the status the action
        // needs.
        CommonResultBean cancel = detail.cancleOrder("5003").toBlocking().first();
        assertEquals(500, cancel.code);
        assertEquals("当前订单状态不可取消", cancel.msg);
        assertEquals(500, detail.confirmReceipt("5003").toBlocking().first().code);
        assertEquals(500, detail.confirmAcceptance("5004").toBlocking().first().code);
        assertEquals(500, detail.signContract("5001").toBlocking().first().code);
        // The refused actions leave 5003 at status 7.
        assertEquals(7, OrderScreens.status(5003));
        // another member's order is not the caller's to see
        OrderDetailBean other = detail.getDetail("5008").toBlocking().first();
        // Order 5008 is answered with 404, the same as an order that does not exist.
        assertEquals(404, other.getCode());

        PayDataManager pay = new PayDataManager();
        // A deposit on 5003 and a tail payment on 5004 are refused. A deposit on 5001 with 2 as
        // the second argument returns a reply that carries Alipay parameters.
        assertEquals(500, pay.getOrderCustomizationPayEarnestMoney("5003", 1).toBlocking().first().getCode());
        assertEquals(500, pay.getOrderCustomizationPayFinalPayment("5004", 1).toBlocking().first().getCode());
        ReturnOrderPaymentBen deposit = pay.getOrderCustomizationPayEarnestMoney("5001", 2).toBlocking().first();
        assertEquals("alipay-stand-in", deposit.getData().getAlipay().getAppId());
        // the stand-in takes no money: the payment stays unpaid
        assertEquals(1, pay.getPaymentResult(deposit.getData().getPaymentId()).toBlocking().first().getData());
        // With no payment recorded, 5001 stays at status 2, awaiting its deposit.
        assertEquals(2, OrderScreens.status(5001));
    }

    @Test
    public void intentionMoneyIsRefundedOnce() {
        // A new intention order is made for designer 2201. Its id from the reply is passed to the
        // refund screen as a string extra, together with the amount under "intent_money".
        String orderId = new IntentManager().addIntentionOrder(2201L).toBlocking().first().getOrderId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepositRefundActivity.class)
                .putExtra("orderId", orderId).putExtra("intent_money", 99.0);
        DepositRefundActivity refund = Robolectric.buildActivity(DepositRefundActivity.class, intent).setup().get();
        // With the reason field empty, submitting only shows a toast and sends no request.
        refund.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.editTextReason)).setText("暂不装修");
        refund.findViewById(R.id.btnSubmit).performClick();
        // The screen finishes after the success reply arrives. Waiting for that makes sure the
        // latest toast is the success message and not the earlier prompt.
        TestServer.waitUntil(refund::isFinishing);
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        // After the refund, the order's stored status becomes 20.
        assertEquals(20, OrderScreens.status(orderId));

        // a second refund is refused
        assertEquals(500, new DepositDataManager().refundIntention(Long.parseLong(orderId), "暂不装修").toBlocking().first().getCode());
    }

    /**
     * The extra key here is "orderID", with capital letters. setup() drives the activity through
     * create, start and resume, so its load request has already been sent when this returns.
     */
    private static OrderDetailActivity open(String id) {
        return Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderID", id)).setup().get();
    }

    /**
     * Reads the text a view currently shows. If the reply has not arrived yet, this is the
     * layout's initial text.
     */
    private static String text(OrderDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
