/**
 * Stand-in for the unserved Tencent TUIKit library (TUIChat): a custom message whose business id
 * has no registered bean; it shows the message's description.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class CustomMessageBean extends TUIMessageBean {
    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String desc = v2TIMMessage.getCustomElem() == null ? null : v2TIMMessage.getCustomElem().getDescription();
        setExtra(desc == null || desc.isEmpty() ? "[自定义消息]" : desc);
    }
}
