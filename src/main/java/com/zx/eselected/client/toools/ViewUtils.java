/*
 * Reads the platform's own status bar height dimension.
 */
package com.zx.eselected.client.toools;

import android.content.Context;

/**
 * 视图相关工具
 */
public class ViewUtils {

    /**
     * 状态栏高度（px），取系统资源 status_bar_height，取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such resource, which leaves the result
        // at 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
