/*
 * Callback contract reporting a pager's initial layout, page selection with an isBottom flag, and
 * page release.
 */
package com.zx.eselected.client.toools.widget;

import android.view.View;

public interface OnViewPagerListener {
    void onInitComplete(View view);
    void onPageSelected(int position, boolean isBottom,View view);
    void onPageRelease(boolean isNext, int position, View view);
}
