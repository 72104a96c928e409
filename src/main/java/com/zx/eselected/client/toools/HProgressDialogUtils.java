/*
 * Keeps one static horizontal ProgressDialog. Showing a new one first dismisses the old one,
 * setProgress updates it, and reaching the maximum of 100 closes it. Calls made after it is closed
 * do nothing.
 */
package com.zx.eselected.client.toools;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 横向进度条对话框（同一时间只有一个）
 */
public class HProgressDialogUtils {
    private static ProgressDialog sHorizontalProgressDialog;

    public static void showHorizontalProgressDialog(Activity activity, String msg, boolean isShowSize) {
        // Canceling first dismisses the old dialog even when the new activity is finishing and
        // nothing new is shown.
        cancel();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        sHorizontalProgressDialog = new ProgressDialog(activity);
        sHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        sHorizontalProgressDialog.setCanceledOnTouchOutside(false);
        sHorizontalProgressDialog.setMax(100);
        sHorizontalProgressDialog.setMessage(msg);
        if (!isShowSize) {
            // An empty format hides the current/max numbers under the bar.
            sHorizontalProgressDialog.setProgressNumberFormat("");
        }
        sHorizontalProgressDialog.show();
    }

    /**
     * 进度，0–100
     */
    public static void setProgress(int current) {
        if (sHorizontalProgressDialog == null) {
            return;
        }
        sHorizontalProgressDialog.setProgress(current);
        // The value is read back from the dialog and compared with max; for example,
        // setProgress(100) reaches max 100 and closes the dialog.
        if (sHorizontalProgressDialog.getProgress() >= sHorizontalProgressDialog.getMax()) {
            cancel();
        }
    }

    public static void cancel() {
        if (sHorizontalProgressDialog != null) {
            sHorizontalProgressDialog.dismiss();
            sHorizontalProgressDialog = null;
        }
    }
}
