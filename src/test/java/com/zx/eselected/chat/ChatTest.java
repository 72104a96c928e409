/*
 * Exercises the client–designer chat against the test server and the IM SDK's IMCloud, which is
 * reset for each test. setUp picks the first seeded client that is not a designer, and a designer
 * with no designCommunications row for that client, so opening the chat has to create a new
 * communication. Static helpers open a ChatActivity the way the app does, reach its ChatView, and
 * search a view tree for visible text. One test follows a message from the client's chat into the
 * designer's conversation list and back into the designer's chat. The other opens the chat from a
 * design work and checks that a second urge is refused.
 */
package com.zx.eselected.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.IMCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.zx.eselected.R;
import com.zx.eselected.client.chat.ChatActivity;
import com.zx.eselected.client.chat.ChatConversationListFragment;
import com.zx.eselected.client.desinger.work.detail.DesignerWorkDetailActivity;
import com.zx.eselected.designer.DesignerHomeActivity;
import com.zx.eselected.server.Store;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A client chats with a designer; the designer finds the conversation in the message tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The application context, used for logins and for building intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private Store store;
    private Map<String, Object> client;
    private Map<String, Object> designer;

    @Before
    public void setUp() {
        // The store is shared with the server, so its rows reflect writes made while the app runs.
        store = TestServer.start().store();
        // Reset before any user is picked, so each test starts from its own IM state and the
        // history count checked later covers only this test's messages.
        IMCloud.reset();
        client = ChatUsers.member(store, 20);
        // a designer the client has not talked with yet
        for (Map<String, Object> m : store.rows("members")) {
            // roleId returns -1 when the member has no role of type 22, so the >= 0 check keeps
            // designers only.
            long designerId = ChatUsers.roleId(m, 22);
            // Communications are matched on the designer's role id but on the client's member id.
            if (designerId >= 0 && store.rows("designCommunications").stream().noneMatch(c ->
                    ((Number) c.get("designerId")).longValue() == designerId
                            && ((Number) c.get("memberId")).longValue() == ChatUsers.id(client))) {
                designer = m;
            }
        }
        // Fails when every designer already has a communication with the client.
        assertNotNull(designer);
    }

    /** ChatActivity as the designer's page opens it (ChatActivity.start). */
    static ChatActivity openChat(String name, String userId, String imId) {
        // A plain Activity is set up only so ChatActivity.start has something to launch from; the
        // recorded intent is then built into the real ChatActivity with its extras.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.start(page, name, userId, imId);
        Intent intent = shadowOf(page).getNextStartedActivity();
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    static ChatView chatView(ChatActivity activity) {
        // Throws if no fragment sits in chat_container or if its root view is not a ChatView.
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.chat_container);
        return (ChatView) f.getView();
    }

    /**
     * Depth-first search; a TextView matches on substring and its own VISIBLE state, and its
     * ancestors' visibility is not checked.
     */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)
                && root.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A phone's height: with the card shown, the chat's list still has room for both messages. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void clientMessageReachesTheDesignersConversationList() {
        // Logs in with role 20, which also sets that role on the server's member row.
        ChatUsers.login(context, store, client, 20);
        // The designer is addressed by member id as userId, with the IM id built from that id.
        ChatActivity chat = openChat((String) designer.get("nickname"), String.valueOf(ChatUsers.id(designer)),
                ChatUsers.imId(designer));
        ChatView view = chatView(chat);
        // the design-communication card: the server opened the communication (status 1)
        TestServer.waitUntil(() -> view.getCustomView().getVisibility() == View.VISIBLE);
        TextView payBtn = view.getCustomView().findViewById(R.id.pay_btn);
        assertEquals("待估价", payBtn.getText().toString());
        // Exactly one communication for this pair, created when the chat opened, because setUp
        // chose a designer with none.
        assertEquals(1, store.rows("designCommunications").stream()
                .filter(c -> ((Number) c.get("memberId")).longValue() == ChatUsers.id(client)
                        && ((Number) c.get("designerId")).longValue() == ChatUsers.roleId(designer, 22)).count());

        view.getInputView().setText("你好，想做一套全屋定制");
        view.getSendButton().performClick();
        TestServer.waitUntil(() -> shows(view.getMessageListView(), "你好，想做一套全屋定制"));
        // A sent message leaves the input empty.
        assertEquals("", view.getInputView().getText().toString());

        // the designer signs in; the message tab lists the client's conversation with the message
        ChatUsers.login(context, store, designer, 22);
        // The home screen is built only after the designer's login, so it loads with the
        // designer's role.
        DesignerHomeActivity home = Robolectric.buildActivity(DesignerHomeActivity.class).setup().get();
        home.findViewById(R.id.ll_message).performClick();
        // The message tab's fragment and its view may not exist yet after the click, so every
        // fragment is checked on each poll.
        TestServer.waitUntil(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof ChatConversationListFragment && f.getView() != null
                        && shows(f.getView(), "你好，想做一套全屋定制")) {
                    return true;
                }
            }
            return false;
        });
        // The last conversation-list fragment is kept; the wait above proved at least one exists,
        // so list is not null below.
        ChatConversationListFragment list = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatConversationListFragment) {
                list = (ChatConversationListFragment) f;
            }
        }
        assertTrue(shows(list.getView(), (String) client.get("nickname")));

        // opening it shows the chat with the client, the card read from the designer's side
        View row = list.getConversationListView().getChildAt(0);
        row.performClick();
        // The row's click starts a ChatActivity whose extras must name the client by IM id and
        // member id.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ChatUsers.imId(client), opened.getStringExtra("imID"));
        assertEquals(String.valueOf(ChatUsers.id(client)), opened.getStringExtra("userId"));
        ChatActivity designerChat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        ChatView designerView = chatView(designerChat);
        assertTrue(shows(designerView.getMessageListView(), "你好，想做一套全屋定制"));
        assertTrue(shows(designerView.getMessageListView(), "对方向您发起设计沟通服务"));
        TestServer.waitUntil(() -> designerView.getCustomView().getVisibility() == View.VISIBLE);
        // The C2C history with the client's IM id must hold exactly two messages.
        List<V2TIMMessage> history = V2TIMManager.getInstance().getC2CHistoryMessageList(ChatUsers.imId(client));
        assertEquals(2, history.size());
    }

    /** A work's 聊天 opens the chat by the designer's own id; the card loads, one urge goes through. */
    @Test
    public void fromAWorkTheCardLoadsAndASecondUrgeIsRefused() {
        ChatUsers.login(context, store, client, 20);
        DesignerWorkDetailActivity work = Robolectric.buildActivity(DesignerWorkDetailActivity.class,
                new Intent(context, DesignerWorkDetailActivity.class).putExtra("id", 1L)).setup().get();
        // the designer's info comes in its own reply: until it is there 聊天 opens nothing
        TestServer.waitUntil(() -> work.findViewById(R.id.chat_btn).performClick()
                && shadowOf(work).peekNextStartedActivity() != null);
        // This consumes the intent the wait above peeked. performClick returning true only means a
        // listener ran, and the peek is what confirms the chat was started.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(work).getNextStartedActivity()).setup().get();
        ChatView view = chatView(chat);
        // The urge icon is looked up only once the card is visible.
        TestServer.waitUntil(() -> view.getCustomView().getVisibility() == View.VISIBLE);
        View urge = urgeIcon(view);
        assertNotNull(urge);
        urge.performClick();
        TestServer.waitUntil(() -> "已催促设计师".equals(ShadowToast.getTextOfLatestToast()));
        // The same icon tapped again must bring the refusal toast instead of a second urge.
        urge.performClick();
        TestServer.waitUntil(() -> "请勿重复催促".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The urge icon C2CChatFragment puts beside the title. */
    private static View urgeIcon(ChatView view) {
        // Looks for the first LinearLayout child with exactly two children whose second is an
        // ImageView. It returns null when there is none, which the assertNotNull in the caller
        // catches.
        ViewGroup parent = (ViewGroup) view.getTitleBar();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof android.widget.LinearLayout && ((ViewGroup) child).getChildCount() == 2
                    && ((ViewGroup) child).getChildAt(1) instanceof android.widget.ImageView) {
                return ((ViewGroup) child).getChildAt(1);
            }
        }
        return null;
    }
}
