package com.zx.eselected.client.home.position.utils;

import android.content.Context;

/**
 * Toasts through the application context, set once at launch.
 */
public class ToastUtils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
