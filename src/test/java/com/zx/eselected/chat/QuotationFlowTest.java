/*
 * Drives the designer-to-client quotation path end to end on Robolectric against the test server's
 * store. The designer logs in and opens the chat with the client. The designer then fills one line
 * in QuotationActivity through PriceDetailActivity and submits. The test reads the saved row from
 * the store, logs in as the client and follows the chat message into QuotationConfirmActivity and
 * on to contract signing. Other tests cover a rejected quantity, a confirmation with nothing
 * quoted, the valuation path with its deposit, and the renderings messages that open
 * EffectConfirmActivity. Each role switch goes through ChatUsers.login before openChat, and each
 * asynchronous load is awaited with TestServer.waitUntil.
 */
package com.zx.eselected.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.IMCloud;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.zx.eselected.R;
import com.zx.eselected.client.chat.ChatActivity;
import com.zx.eselected.client.chat.PriceDetailActivity;
import com.zx.eselected.client.chat.QuotationActivity;
import com.zx.eselected.client.chat.page.EffectConfirmActivity;
import com.zx.eselected.client.chat.page.QuotationConfirmActivity;
import com.zx.eselected.client.contract.sign.SignContractActivity;
import com.zx.eselected.server.Store;
import com.zx.eselected.server.api.ChatApi;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The designer quotes the lines of the seeded design communication
 * (order 5003); the client sees the quotation message in the chat and opens the confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotationFlowTest {
    /**
     * Application context from Robolectric, used for the logins and for the explicit intents built
     * in the tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private Store store;
    private Map<String, Object> client;
    private Map<String, Object> designer;

    @Before
    public void setUp() {
        // A new server and store for each test, so quotations, renderings and step messages
        // written by one test are not seen by the next.
        store = TestServer.start().store();
        IMCloud.reset();
        // Members 20 and 22 are later passed to ChatUsers.login with the same numbers, the client
        // as 20 and the designer as 22.
        client = ChatUsers.member(store, 20);
        designer = ChatUsers.member(store, 22);
    }

    /**
     * Opens a ChatActivity with the peer's nickname, numeric id and IM id, and returns only once
     * the chat's custom view is visible, which the tests treat as the chat having finished
     * loading. Callers must log in first.
     */
    private static ChatActivity openChat(String name, Map<String, Object> peer) {
        ChatActivity chat = ChatTest.openChat(name, String.valueOf(ChatUsers.id(peer)), ChatUsers.imId(peer));
        ChatView view = ChatTest.chatView(chat);
        TestServer.waitUntil(() -> view.getCustomView().getVisibility() == View.VISIBLE);
        return chat;
    }

    /**
     * Depth-first search for the first visible TextView whose whole text equals the given string,
     * returning null when none matches. Equality is exact, so 查看 does not match 查看估价. Only the
     * matched view's own visibility is checked, not its parents'.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    @Test
    public void designerQuotesAndClientOpensTheConfirmation() {
        // designer: the chat with the client caches the communication, then the quotation screen
        ChatUsers.login(context, store, designer, 22);
        openChat((String) client.get("nickname"), client);
        // Number 2 selects the quotation path, which saves a products quotation and toasts 报价提交成功.
        // Number 1 is the valuation path used in a later test.
        Intent quote = new Intent(context, QuotationActivity.class).putExtra("number", 2);
        QuotationActivity quotation = Robolectric.buildActivity(QuotationActivity.class, quote).setup().get();
        RecyclerView items = quotation.findViewById(R.id.rv_items);
        // The single row is the line to be priced, and it appears once the screen's load returns.
        TestServer.waitUntil(() -> items.getChildCount() == 1);
        items.getChildAt(0).performClick();
        // The captured intent is reused when the result is delivered, so receiveResult routes the
        // line back to this same request.
        ShadowActivity.IntentForResult add = shadowOf(quotation).getNextStartedActivityForResult();
        assertEquals(PriceDetailActivity.class.getName(), add.intent.getComponent().getClassName());

        PriceDetailActivity line = Robolectric.buildActivity(PriceDetailActivity.class, add.intent).setup().get();
        ((EditText) line.findViewById(R.id.et_product_name)).setText("北欧原木电视柜");
        ((EditText) line.findViewById(R.id.et_size)).setText("2.4");
        ((EditText) line.findViewById(R.id.et_unit_price)).setText("1500");
        ((EditText) line.findViewById(R.id.et_quantity)).setText("1");
        // The total is size × unit price × quantity with two decimals: 2.4 × 1500 × 1 = 3600.00.
        assertEquals("3600.00", ((TextView) line.findViewById(R.id.tv_total)).getText().toString());
        line.findViewById(R.id.btn_confirm).performClick();
        // Robolectric does not return activity results by itself, so the line editor's result
        // intent is handed back to the quotation screen by hand.
        shadowOf(quotation).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(line).getResultIntent());
        // The screen sums its lines and prefixes ¥, which gives ¥3600.00 for the one line.
        assertEquals("¥3600.00", ((TextView) quotation.findViewById(R.id.tv_total_price)).getText().toString());

        quotation.findViewById(R.id.btn_confirm).performClick();
        TestServer.waitUntil(() -> "报价提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The newest quotation is the last row in the table, which is the row this submit wrote.
        Map<String, Object> saved = store.rows("designQuotations").get(store.rows("designQuotations").size() - 1);
        assertEquals("products", saved.get("kind"));
        // The screen was opened with only the number extra, yet the quotation is tied to order
        // 5003, the order of the communication cached by the chat opened above.
        assertEquals("5003", saved.get("customizationOrderId"));
        assertEquals(1, ((List<?>) saved.get("resultList")).size());

        // client: the quotation message in the chat leads to the confirmation of order 5003
        ChatUsers.login(context, store, client, 20);
        ChatActivity chat = openChat((String) designer.get("nickname"), designer);
        ChatView view = ChatTest.chatView(chat);
        // The quotation message reaches the client's chat asynchronously, so the test waits for
        // its 去确认 button before checking the 确认报价 title.
        TestServer.waitUntil(() -> find(view.getMessageListView(), "去确认") != null);
        assertNotNull(find(view.getMessageListView(), "确认报价"));
        find(view.getMessageListView(), "去确认").performClick();
        // Tapping 去确认 starts QuotationConfirmActivity for order 5003 rather than showing it in
        // place, so the started intent is checked and then built by hand.
        Intent confirmIntent = shadowOf(chat).getNextStartedActivity();
        assertEquals(QuotationConfirmActivity.class.getName(), confirmIntent.getComponent().getClassName());
        assertEquals("5003", confirmIntent.getStringExtra("customizationOrderId"));

        QuotationConfirmActivity confirm = Robolectric.buildActivity(QuotationConfirmActivity.class, confirmIntent).setup().get();
        TextView total = confirm.findViewById(R.id.tv_total);
        // The total and the product rows load separately, so each one is awaited on its own.
        TestServer.waitUntil(() -> "¥3600.00".equals(total.getText().toString()));
        TestServer.waitUntil(() -> find(confirm.findViewById(R.id.rv_products), "北欧原木电视柜") != null);
        ((CheckBox) confirm.findViewById(R.id.cb_contract)).setChecked(true);
        confirm.findViewById(R.id.btn_pay).performClick();
        Intent sign = shadowOf(confirm).getNextStartedActivity();
        assertEquals(SignContractActivity.class.getName(), sign.getComponent().getClassName());
    }

    /** A line the form accepts (quantity 1.5) but the quotation can't send is reported, not a crash. */
    @Test
    public void aQuantityTheQuotationCantSendIsReported() {
        ChatUsers.login(context, store, designer, 22);
        openChat((String) client.get("nickname"), client);
        QuotationActivity quotation = Robolectric.buildActivity(QuotationActivity.class,
                new Intent(context, QuotationActivity.class).putExtra("number", 2)).setup().get();
        RecyclerView items = quotation.findViewById(R.id.rv_items);
        TestServer.waitUntil(() -> items.getChildCount() == 1);
        items.getChildAt(0).performClick();
        ShadowActivity.IntentForResult add = shadowOf(quotation).getNextStartedActivityForResult();
        PriceDetailActivity line = Robolectric.buildActivity(PriceDetailActivity.class, add.intent).setup().get();
        ((EditText) line.findViewById(R.id.et_product_name)).setText("餐边柜");
        ((EditText) line.findViewById(R.id.et_size)).setText("2");
        ((EditText) line.findViewById(R.id.et_unit_price)).setText("800");
        ((EditText) line.findViewById(R.id.et_quantity)).setText("1.5");
        line.findViewById(R.id.btn_confirm).performClick();
        shadowOf(quotation).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(line).getResultIntent());
        // The row count is taken before submitting, so the check after the submit shows that the
        // rejected line wrote nothing.
        int quotations = store.rows("designQuotations").size();
        quotation.findViewById(R.id.btn_confirm).performClick();
        // Only the start of the toast is fixed, and the rest of its text is not checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("数据格式有误"));
        assertEquals(quotations, store.rows("designQuotations").size());
    }

    @Test
    public void confirmationWithoutQuotationSaysSo() {
        ChatUsers.login(context, store, client, 20);
        // The store is new and this test submits no quotation, so the load for 5003 comes back
        // empty and the screen toasts 接口返回为空 instead of showing a total.
        Intent intent = new Intent(context, QuotationConfirmActivity.class).putExtra("customizationOrderId", "5003");
        Robolectric.buildActivity(QuotationConfirmActivity.class, intent).setup();
        TestServer.waitUntil(() -> "接口返回为空".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void valuationSetsTheDepositAndTellsTheClient() {
        ChatUsers.login(context, store, designer, 22);
        openChat((String) client.get("nickname"), client);
        // Number 1 is the valuation path. It uses the same line editor, but submitting toasts
        // 估价提交成功 and sets the communication's deposit instead of saving a products quotation.
        Intent valuation = new Intent(context, QuotationActivity.class).putExtra("number", 1);
        QuotationActivity quotation = Robolectric.buildActivity(QuotationActivity.class, valuation).setup().get();
        RecyclerView items = quotation.findViewById(R.id.rv_items);
        TestServer.waitUntil(() -> items.getChildCount() == 1);
        items.getChildAt(0).performClick();
        ShadowActivity.IntentForResult add = shadowOf(quotation).getNextStartedActivityForResult();
        PriceDetailActivity line = Robolectric.buildActivity(PriceDetailActivity.class, add.intent).setup().get();
        ((EditText) line.findViewById(R.id.et_product_name)).setText("新中式衣柜");
        ((EditText) line.findViewById(R.id.et_size)).setText("3");
        ((EditText) line.findViewById(R.id.et_unit_price)).setText("1000");
        ((EditText) line.findViewById(R.id.et_quantity)).setText("2");
        // The line comes to 3 × 1000 × 2 = 6000.00.
        line.findViewById(R.id.btn_confirm).performClick();
        shadowOf(quotation).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(line).getResultIntent());
        quotation.findViewById(R.id.btn_confirm).performClick();
        TestServer.waitUntil(() -> "估价提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // 5% of 6000.00
        assertEquals("300.00", store.find("designCommunications", 1).get("designEarnestMoney"));

        ChatUsers.login(context, store, client, 20);
        ChatActivity chat = openChat((String) designer.get("nickname"), designer);
        ChatView view = ChatTest.chatView(chat);
        TestServer.waitUntil(() -> find(view.getMessageListView(), "查看估价") != null);
        // Once the 查看估价 message has arrived, the client's chat header shows the same deposit with
        // a ¥ prefix.
        assertEquals("¥300.00", ((TextView) view.getCustomView().findViewById(R.id.earnest_money)).getText().toString());
    }

    /** 查看估价 clears the cached communication; the renderings message still opens its own order. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void renderingsOpenAfterTheValuationWasViewed() {
        long designerId = ChatUsers.roleId(designer, 22);
        // Both step messages for order 5003 are posted straight through ChatApi, without going
        // through the designer's screens.
        ChatApi.notifyDesignStep(store, "5003", designerId, 23, "请确认估价并支付定金", "确认估价");
        ChatApi.notifyDesignStep(store, "5003", designerId, 7, "设计师已上传效果图，请确认", "确认效果图");
        ChatUsers.login(context, store, client, 20);
        ChatActivity chat = openChat((String) designer.get("nickname"), designer);
        ChatView view = ChatTest.chatView(chat);
        // Exact matching keeps 查看 and 查看估价 apart, so the wait needs both buttons present.
        TestServer.waitUntil(() -> find(view.getMessageListView(), "查看估价") != null
                && find(view.getMessageListView(), "查看") != null);
        // 查看估价 is tapped first. The second tap must still open the renderings for its own order.
        find(view.getMessageListView(), "查看估价").performClick();
        find(view.getMessageListView(), "查看").performClick();
        Intent effect;
        // Each tap may start an activity, so started intents are drained until an
        // EffectConfirmActivity one appears. A null means the queue ran out, and the assertion
        // below then fails.
        do {
            effect = shadowOf(chat).getNextStartedActivity();
        } while (effect != null && !EffectConfirmActivity.class.getName().equals(effect.getComponent().getClassName()));
        assertNotNull(effect);
        // The renderings message for order 5003 carries design order 1003.
        assertEquals("1003", effect.getStringExtra("designOrderId"));
    }

    @Test
    public void clientConfirmsTheRenderingsFromTheChat() {
        // the designer's upload of the first version (DesignerApi stores it and announces it)
        Map<String, Object> upload = new LinkedHashMap<>();
        // The renderings row is inserted directly and its step message posted through ChatApi, in
        // place of the designer's upload screen.
        upload.put("designerId", ChatUsers.roleId(designer, 22));
        upload.put("communicationId", "1");
        upload.put("customizationOrderId", "5003");
        upload.put("description", "客厅电视柜效果图 第一版");
        upload.put("renderings", Arrays.asList("/files/render_1.jpg"));
        upload.put("pdfs", Arrays.asList());
        Map<String, Object> stored = store.insert("designRenderings", upload);
        ChatApi.notifyDesignStep(store, "5003", ChatUsers.roleId(designer, 22), 7, "设计师已上传效果图，请确认", "确认效果图");

        ChatUsers.login(context, store, client, 20);
        ChatActivity chat = openChat((String) designer.get("nickname"), designer);
        ChatView view = ChatTest.chatView(chat);
        TestServer.waitUntil(() -> find(view.getMessageListView(), "确认效果图") != null);
        // 查看 is the renderings message's button, and 确认效果图 is only what the wait above looks for.
        find(view.getMessageListView(), "查看").performClick();
        Intent effectIntent = shadowOf(chat).getNextStartedActivity();
        assertEquals("1003", effectIntent.getStringExtra("designOrderId"));

        EffectConfirmActivity effect = Robolectric.buildActivity(EffectConfirmActivity.class, effectIntent).setup().get();
        TextView desc = effect.findViewById(R.id.tv_desc);
        // The description comes from the inserted row, which shows that the screen loaded these
        // renderings.
        TestServer.waitUntil(() -> "客厅电视柜效果图 第一版".equals(desc.getText().toString()));
        effect.findViewById(R.id.btn_confirm).performClick();
        TestServer.waitUntil(() -> "效果图已确认".equals(ShadowToast.getTextOfLatestToast()));
        // The status is read from the map that insert returned, so the test relies on the confirm
        // updating that same stored row; a confirmed rendering has status 2.
        assertEquals(2L, ((Number) stored.get("confirmStatus")).longValue());
    }
}
