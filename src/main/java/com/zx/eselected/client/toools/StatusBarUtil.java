/*
 * Status bar helpers. initStatusBar makes the bar transparent and pads the given view down by its
 * height, hideStatusBar enters sticky immersive mode that hides the status and navigation bars,
 * and showStatusBar clears those flags.
 */
package com.zx.eselected.client.toools;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

public class StatusBarUtil {

    /**
     * 初始化状态栏
     */
    public static void initStatusBar(Window window, View view){
        //透明状态栏
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Without this top padding, the layout-fullscreen flag set above would let the view's
        // content draw under the transparent bar.
        view.setPadding(0, ViewUtils.getStatusBarHeight(view.getContext()),0,0);
    }

    /**隐藏状态栏*/
    public static void hideStatusBar(Activity activity){
        View decorView = activity.getWindow().getDecorView();
        // Sticky immersive mode lets a swipe from the screen edge show the bars briefly; they then
        // hide again without the flags being cleared.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**显示状态栏*/
    public static void showStatusBar(Activity activity){
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
    }

    /**空实现，不做任何处理*/
    public static void initStatusBar(Window window, LinearLayout lyDtbg, int white, boolean b) {
    }
}
