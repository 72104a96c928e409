package com.zx.eselected.client.chat;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;

/**
 * 设计师端消息列表
 * The conversation list of the designer's home; a conversation opens the app's chat screen
 * (ChatActivity with the design-communication card). The peer's IM id is the member's id.
 */
public class ChatConversationListFragment extends TUIConversationFragment {

    public static ChatConversationListFragment newInstance() {
        return new ChatConversationListFragment();
    }

    @Override
    protected void onConversationClick(V2TIMConversation conversation) {
        ChatActivity.start(requireActivity(), conversation.getShowName(),
                conversation.getUserID(), conversation.getUserID());
    }
}
