/**
 * Stand-in for the unserved Tencent TUIKit library (TUIChat): the presenter of a one-to-one chat.
 */
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.qcloud.tuikit.tuichat.bean.C2CChatInfo;

public class C2CChatPresenter extends ChatPresenter {

    public void setChatInfo(C2CChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public void setTypingListener(TypingListener typingListener) {
        this.typingListener = typingListener;
    }
}
