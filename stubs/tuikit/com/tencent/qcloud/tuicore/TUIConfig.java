/**
 * Stand-in for the unserved Tencent TUIKit library (TUICore): the app-wide chat UI settings.
 * The default avatar is drawn by the chat and conversation screens of this stand-in; the
 * application context is kept from TUILogin.login and the stand-in's screens.
 */
package com.tencent.qcloud.tuicore;

import android.content.Context;

public class TUIConfig {

    private static int defaultAvatarImage;
    private static Context appContext;

    /** The drawable shown where a user or conversation has no avatar of its own. */
    public static void setDefaultAvatarImage(int resId) {
        defaultAvatarImage = resId;
    }

    public static int getDefaultAvatarImage() {
        return defaultAvatarImage;
    }

    public static void setAppContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getAppContext() {
        return appContext;
    }
}
