/*
 * Shows one short toast at a time, keeping the current one in the static lastToast so that each
 * new call cancels the old toast first.
 */
package com.zx.eselected.client.toools;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastUtils {
    private static Toast lastToast = null;

    /**
     * 显示Toast
     */
    public static void ShowToast(Context context, String text) {
        if (lastToast != null) {  //判断Toast不为空，就立即销毁
            lastToast.cancel();
        }
        final Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        lastToast = toast;
        lastToast.show();
        /**
         * 定义一个定时器,2秒进行销毁
         */
        new Handler().postDelayed(() -> {
            // The identity check stops a stale timer from cancelling a newer toast. For example,
            // toast A shows at 0s and toast B at 1s; A's timer at 2s sees B and does nothing, and
            // B's timer at 3s cancels B.
            if (lastToast == toast) {
                /*
                * 销毁
                * */
                lastToast.cancel();
                lastToast = null;
            }
        }, 2000);
    }
}
