/*
 * Copies the display's width and height in pixels and its density into static fields when init is
 * called. The values stay as captured at that call, so a rotation afterwards is not reflected
 * until init runs again.
 */
package com.zx.eselected.client.home.position.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size, read once at launch.
 */
public class ScreenUtils {
    private static int sScreenWidth;
    private static int sScreenHeight;
    private static float sDensity;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        sScreenWidth = metrics.widthPixels;
        sScreenHeight = metrics.heightPixels;
        sDensity = metrics.density;
    }
}
