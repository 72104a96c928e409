/*
 * Dialog that sits at the bottom with a clear background and closes on an outside touch. Its width
 * is widened to full width each time it is shown.
 */
package com.zx.eselected.client.toools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 从底部弹出、铺满屏宽的对话框，内容由调用方 setContentView 传入
 */
public class DialogFromBottom extends Dialog {

    public DialogFromBottom(Context context) {
        super(context);
        Window window = getWindow();
        // requestFeature has to run before any content is added, which is why it is called in the
        // constructor.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        // 显示后再设宽度，铺满屏宽
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
