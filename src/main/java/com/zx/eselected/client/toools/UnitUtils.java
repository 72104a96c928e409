/*
 * Converts dp to whole pixels using the display density.
 */
package com.zx.eselected.client.toools;

import android.content.Context;

/**
 * 尺寸单位换算
 */
public class UnitUtils {

    /**
     * dp 转 px，四舍五入到整数像素
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values: 10 dp at density 2.75 is 27.5 + 0.5 =
        // 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
