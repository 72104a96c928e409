/*
 * Window helpers like the other status bar classes. initStatusBar either makes the status bar
 * transparent or tints it, then sets light icons and layout-behind-bar flags and pads the view;
 * the hide and show methods switch full immersive mode on and off.
 */
package com.zx.eselected.client.toools;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

//沉浸状态栏工具类
public class StatusBarUtils {

    public static  void initStatusBar(Window window,View view,int color,boolean transparent){
        if(transparent){
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }else {
            window.setStatusBarColor(color);
        }
        // This call overwrites the flags set in the transparent branch, because
        // setSystemUiVisibility takes the full set rather than adding to it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        view.setPadding(0, ViewUtils.getStatusBarHeight(view.getContext()),0,0);
    }

    /**隐藏状态栏*/
    public static void hideStatusBar(Activity activity){
        View decorView = activity.getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**显示状态栏*/
    public static void showStatusBar(Activity activity){
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
    }

}
