/*
 * Gives a list even vertical gaps plus a margin above the first item. With space 10, every item,
 * the first included, has 10 above it and 10 below it.
 */
package com.zx.eselected.client.toools;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表间距：每一项下方留 space，第一项上方也留 space
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = space;
        // The adapter position, not the layout position, decides which item is first. A view
        // without a position (-1) gets no top space.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
