/*
 * Feeds hand-built custom IM messages through IMCloud and TUIChatService.createMessageBean after
 * IMUtil has registered its beans. The tests check which bean class each businessID yields and
 * which fields it takes from the data, description and extension payloads. The app's own beans
 * expose ints and read the title from the extension JSON. The TUIChat library's beans read JSON
 * numbers as Gson doubles, so a 1 comes back as 1.0, or as the string "2.0" in a String field.
 */
package com.zx.eselected.chat;

import com.tencent.imsdk.v2.IMCloud;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.DesignCommunicateMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.OrderStatusTipMessageBean;
import com.zx.eselected.client.chat.message.DesignCommunicationMessageBean;
import com.zx.eselected.client.chat.message.OrderMessageBean;
import com.zx.eselected.client.chat.message.QuotationMessageBean;
import com.zx.eselected.client.toools.IMUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The custom messages the server sends into the chat, parsed by the beans IMUtil registers. */
@RunWith(RobolectricTestRunner.class)
public class CustomMessageParsingTest {

    @Before
    public void setUp() {
        // Registration follows the reset, so the mapping from businessID to bean is in place
        // before any message is received.
        IMCloud.reset();
        IMUtil.registerCustomMessages();
    }

    /**
     * The data is sent as UTF-8 bytes; a null extension stays null rather than being encoded, and
     * desc is passed as given.
     */
    private static TUIMessageBean receive(String data, String desc, String ext) {
        V2TIMMessage msg = IMCloud.sendCustomMessage("member_2", "member_1", data.getBytes(StandardCharsets.UTF_8),
                desc, ext == null ? null : ext.getBytes(StandardCharsets.UTF_8));
        return TUIChatService.createMessageBean(msg);
    }

    @Test
    public void designCommunicationReadsDataDescriptionAndTitle() {
        // memberId and status are JSON numbers while communicationId and designOrderId are
        // strings, and each keeps its own type in the bean.
        TUIMessageBean bean = receive("{\"businessID\":\"design_communication\",\"memberId\":7,\"communicationId\":\"12\","
                + "\"designOrderId\":\"D9\",\"status\":5,\"time\":\"2026-12-17 10:00:00\"}", "请确认报价明细", "{\"title\":\"确认报价\"}");
        assertTrue(bean instanceof DesignCommunicationMessageBean);
        DesignCommunicationMessageBean m = (DesignCommunicationMessageBean) bean;
        assertEquals(7, m.memberId);
        assertEquals("12", m.communicationId);
        assertEquals("D9", m.designOrderId);
        assertEquals(5, m.status);
        assertEquals("请确认报价明细", m.desc);
        assertEquals("确认报价", m.title);
        // The display string is the title taken from the extension JSON, not the description.
        assertEquals("确认报价", m.onGetDisplayString());
    }

    @Test
    public void designCommunicationWithoutExtensionHasEmptyTitle() {
        // An extension that is not JSON gives an empty title without throwing, and the description
        // is still read.
        DesignCommunicationMessageBean m = (DesignCommunicationMessageBean) receive(
                "{\"businessID\":\"design_communication\",\"status\":23}", "定金", "not json");
        assertEquals(23, m.status);
        assertEquals("", m.title);
        assertEquals("定金", m.desc);
    }

    @Test
    public void orderMessageReadsOnlyStatus() {
        // The data carries orderType 2, yet the bean keeps 0 because only status is read from it.
        OrderMessageBean m = (OrderMessageBean) receive("{\"businessID\":\"order\",\"status\":3,\"orderType\":2}",
                "已发货", "{\"title\":\"订单通知\"}");
        assertEquals(3, m.status);
        assertEquals(0, m.orderType);
        assertEquals("订单通知", m.title);
    }

    @Test
    public void quotationMessageShowsTheDepositLabel() {
        // Null description and extension are accepted; the display string is a fixed label,
        // whatever the fields hold.
        QuotationMessageBean m = (QuotationMessageBean) receive("{\"businessID\":\"quotation\",\"memberId\":4,\"status\":2}", null, null);
        assertEquals(4, m.memberId);
        assertEquals("[定金提醒]", m.onGetDisplayString());
    }

    @Test
    public void tuiChatBeansReadNumbersAsGsonDoubles() {
        DesignCommunicateMessageBean d = (DesignCommunicateMessageBean) receive(
                "{\"businessID\":\"design_communicate\",\"status\":1,\"communicationId\":\"3\"}", "发起", null);
        // The integer status comes back as the double 1.0; a delta of 0 demands exact equality.
        assertEquals(1.0, d.status, 0);
        assertEquals("3", d.communicationId);
        // The absent memberId becomes the four-letter string "null", not a Java null.
        assertEquals("null", d.memberId);
        assertEquals("设计沟通服务消息", d.onGetDisplayString());

        OrderStatusTipMessageBean o = (OrderStatusTipMessageBean) receive(
                "{\"businessID\":\"order_status\",\"orderId\":\"O1\",\"orderType\":2}", "订单已支付", null);
        assertEquals("O1", o.orderId);
        // orderType 2 is parsed as a double and then turned into a string, giving "2.0".
        assertEquals("2.0", o.orderType);
        assertEquals("订单已支付", o.desc);
        // Like the quotation bean, this one shows a fixed display string and ignores the message's
        // fields.
        assertEquals("您有新的订单消息", o.onGetDisplayString());
    }
}
