/**
 * Stand-in for the unserved Tencent TUIKit library (TUIConversation): the conversation module's
 * service; only its log tag is used.
 */
package com.tencent.qcloud.tuikit.tuiconversation;

public class TUIConversationService {
    public static final String TAG = TUIConversationService.class.getSimpleName();
}
