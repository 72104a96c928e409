/*
 * Insets each item vertically only, so consecutive items sit 2 × space apart and the first and
 * last items keep one space to the list ends. Horizontal insets stay zero.
 */
package com.zx.eselected.client.toools;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 间距：只在每一项上下各留 space，左右不留
 */
public class SpacesItemDecorationUpAndDown extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecorationUpAndDown(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = space;
        outRect.bottom = space;
    }
}
