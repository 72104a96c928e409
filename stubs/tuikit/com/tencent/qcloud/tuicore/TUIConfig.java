/**
 * Stand-in for the unserved Tencent TUIKit library (TUICore): the app-wide chat UI settings.
 * Only the members the app calls; the chat and conversation screens of this stand-in read them.
 */
package com.tencent.qcloud.tuicore;

public class TUIConfig {

    private static int defaultAvatarImage;

    /** The drawable shown where a user or conversation has no avatar of its own. */
    public static void setDefaultAvatarImage(int resId) {
        defaultAvatarImage = resId;
    }

    public static int getDefaultAvatarImage() {
        return defaultAvatarImage;
    }
}
