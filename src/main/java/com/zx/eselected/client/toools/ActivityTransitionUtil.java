/*
 * Thin wrapper that sets the enter and exit animations for the activity's next transition.
 */
package com.zx.eselected.client.toools;

import android.app.Activity;

/**
 * 页面切换动画
 */
public class ActivityTransitionUtil {

    /**
     * 给当前页面的进入/退出设置动画
     */
    public static void applyTransition(Activity activity, int enterAnim, int exitAnim) {
        activity.overridePendingTransition(enterAnim, exitAnim);
    }
}
