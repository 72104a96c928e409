/**
 * Stand-in for the unserved Tencent TUIKit library (TIMCommon): one message as the chat list
 * shows it. The chat stand-in creates the bean class registered for the message, hands it the
 * IM message (setCommonAttribute) and lets it parse its payload (onProcessMessage).
 */
package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class TUIMessageBean {
    private V2TIMMessage v2TIMMessage;
    private String extra;

    public void setCommonAttribute(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    /** Reads the message's payload into the bean's fields. */
    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    /** The one-line text of the message (conversation list, plain rows): the extra text by default. */
    public String onGetDisplayString() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    /** True when the logged-in user sent the message. */
    public boolean isSelf() {
        return v2TIMMessage != null && v2TIMMessage.isSelf();
    }

    public String getSender() {
        return v2TIMMessage == null ? null : v2TIMMessage.getSender();
    }

    /** Seconds since the epoch. */
    public long getMessageTime() {
        return v2TIMMessage == null ? 0 : v2TIMMessage.getTimestamp();
    }
}
