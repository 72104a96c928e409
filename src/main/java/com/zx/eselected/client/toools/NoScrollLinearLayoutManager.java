/*
 * Vertical LinearLayoutManager whose scrolling can be switched off at run time; when it is off,
 * the RecyclerView does not scroll vertically by itself.
 */
package com.zx.eselected.client.toools;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 可关闭竖向滚动的 LinearLayoutManager（嵌在 ScrollView 里时用）
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so a horizontal orientation still reports no vertical scroll.
        return isScrollEnabled && super.canScrollVertically();
    }
}
