/*
 * Window helpers for screens whose top view sits under the status bar. initStatusBar picks a
 * transparent or solid bar, applies light icons and pads the view, while hideStatusBar and
 * showStatusBar switch sticky immersive mode on and off.
 */
package com.zx.eselected.client.toools;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class TopStatusBarUtil {

    /**
     * 初始化状态栏
     * transparent 为 true 时状态栏透明，否则使用 color
     */
    public static  void initStatusBar(Window window,View view,int color,boolean transparent){
        if(transparent){
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }else {
            window.setStatusBarColor(color);
        }
        // The flag set written here is the final one in both branches; the transparent branch's
        // earlier call lacks only the light-status-bar flag and is replaced.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        view.setPadding(0, ViewUtils.getStatusBarHeight(view.getContext()),0,0);
    }

    /**隐藏状态栏*/
    public static void hideStatusBar(Activity activity){
        View decorView = activity.getWindow().getDecorView();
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
        // Passing 0 clears every system UI flag, so the light icons and layout-behind-bar flags
        // from initStatusBar are dropped too, while the padding it added stays.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
    }
}
