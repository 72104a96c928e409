/** Stand-in for the unserved AndroidPicker library (WheelPicker): only the members the app calls. */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A dialog at the bottom of the screen: 取消 and 确定 over the picker's wheels. */
abstract class BottomPicker {

    protected final Activity activity;
    private Dialog dialog;

    BottomPicker(Activity activity) {
        this.activity = activity;
    }

    /** The wheels. */
    protected abstract View createBody();

    /** 确定 was tapped (the dialog is then closed). */
    protected abstract void onOk();

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        int pad = Math.round(14 * activity.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextSize(16);
        cancel.setOnClickListener(v -> dismiss());
        // The bar holds only 取消 and 确定, while the library's modal pickers also place a title view
        // between the two.
        TextView ok = new TextView(activity);
        ok.setText("确定");
        ok.setTextSize(16);
        ok.setTextColor(0xFF0081FF);
        ok.setGravity(Gravity.END);
        ok.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        root.addView(createBody(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }
}
