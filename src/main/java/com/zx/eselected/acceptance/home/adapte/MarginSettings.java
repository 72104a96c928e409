/*
 * Spaces out RecyclerView rows by giving every item except the one at adapter position zero a top
 * offset of margin pixels.
 */
package com.zx.eselected.acceptance.home.adapte;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目间距：除第一条外，每条上方留出 margin 像素
 */
public class MarginSettings extends RecyclerView.ItemDecoration {
    private int margin;

    public MarginSettings(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for views being removed,
        // so those views get no margin, just like the first item at 0.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = margin;
        }
    }
}
