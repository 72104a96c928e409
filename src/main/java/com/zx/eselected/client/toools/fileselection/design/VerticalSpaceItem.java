/*
 * Puts one space under every row, the last included, so with space 12 rows are 12 apart and 12
 * remains below the final row.
 */
package com.zx.eselected.client.toools.fileselection.design;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list spacing: space below every row.
 */
public class VerticalSpaceItem extends RecyclerView.ItemDecoration {
    private final int space;

    public VerticalSpaceItem(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = space;
    }
}
