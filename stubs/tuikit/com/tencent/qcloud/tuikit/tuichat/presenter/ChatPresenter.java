/**
 * Stand-in for the unserved Tencent TUIKit library (TUIChat): what a chat screen does with IM:
 * loads the conversation's messages into the list, sends text, adds the peer's new messages as
 * they arrive and marks them read.
 */
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatPresenter {

    /** Told when the peer starts or stops typing (the IM stand-in carries no typing status). */
    public interface TypingListener {
        void onTyping(boolean typing);
    }

    protected ChatInfo chatInfo;
    protected MessageAdapter adapter;
    protected TypingListener typingListener;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (chatInfo == null || adapter == null || msg.isSelf() || !msg.getUserID().equals(chatInfo.getId())) {
                return;
            }
            adapter.addMessage(TUIChatService.createMessageBean(msg));
            V2TIMManager.getInstance().markC2CMessageAsRead(chatInfo.getId());
        }
    };

    public void setMessageListAdapter(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** Shows the conversation's messages and listens for new ones. */
    public void loadMessages() {
        if (chatInfo == null || adapter == null) {
            return;
        }
        List<TUIMessageBean> beans = new ArrayList<>();
        for (V2TIMMessage m : V2TIMManager.getInstance().getC2CHistoryMessageList(chatInfo.getId())) {
            beans.add(TUIChatService.createMessageBean(m));
        }
        adapter.setData(beans);
        V2TIMManager.getInstance().markC2CMessageAsRead(chatInfo.getId());
        V2TIMManager.getInstance().addAdvancedMsgListener(msgListener);
    }

    /** Sends text to the peer; on success the message joins the list. */
    public void sendTextMessage(String text, V2TIMCallback callback) {
        final V2TIMMessage msg = V2TIMManager.getInstance().createTextMessage(text);
        V2TIMManager.getInstance().sendMessage(msg, chatInfo == null ? null : chatInfo.getId(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (adapter != null) {
                    adapter.addMessage(TUIChatService.createMessageBean(msg));
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /** Stops listening for new messages. */
    public void destroy() {
        V2TIMManager.getInstance().removeAdvancedMsgListener(msgListener);
    }
}
