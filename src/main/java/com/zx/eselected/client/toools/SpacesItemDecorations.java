/*
 * Separates items by exactly one space between neighbours, with no margin at either end of the
 * list, because only items after the first get a top inset.
 */
package com.zx.eselected.client.toools;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 间距：除第一项外，每一项上方留 space
 */
public class SpacesItemDecorations extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecorations(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view with no adapter position (-1) also counts as not first and gets the inset.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = space;
        }
    }
}
