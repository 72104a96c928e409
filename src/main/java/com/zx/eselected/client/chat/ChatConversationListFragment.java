package com.zx.eselected.client.chat;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.DesignCommunicateMessageBean;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;
import com.zx.eselected.client.chat.message.DesignCommunicationMessageBean;

/**
 * 设计师端消息列表
 * The conversation list of the designer's home. A conversation opens the app's chat screen
 * (ChatActivity with the design-communication card); the customer's member id it needs for the
 * card is the memberId carried by the design-communication messages of that conversation.
 */
public class ChatConversationListFragment extends TUIConversationFragment {

    public static ChatConversationListFragment newInstance() {
        return new ChatConversationListFragment();
    }

    @Override
    protected void onConversationClick(V2TIMConversation conversation) {
        String memberId = "";
        for (V2TIMMessage msg : V2TIMManager.getInstance().getC2CHistoryMessageList(conversation.getUserID())) {
            TUIMessageBean bean = TUIChatService.createMessageBean(msg);
            if (bean instanceof DesignCommunicationMessageBean && ((DesignCommunicationMessageBean) bean).memberId > 0) {
                memberId = String.valueOf(((DesignCommunicationMessageBean) bean).memberId);
            } else if (bean instanceof DesignCommunicateMessageBean && ((DesignCommunicateMessageBean) bean).memberId != null
                    && !((DesignCommunicateMessageBean) bean).memberId.isEmpty()
                    && !"null".equals(((DesignCommunicateMessageBean) bean).memberId)) {
                memberId = ((DesignCommunicateMessageBean) bean).memberId;
            }
        }
        ChatActivity.start(requireActivity(), conversation.getShowName(), memberId, conversation.getUserID());
    }
}
