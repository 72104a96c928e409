package com.zx.eselected.client.home.latesthomepage;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gap (in px) around the cells of the category grid: half the spacing on each side of every
 * cell, so neighbouring cells are one full spacing apart.
 */
public class HomePageClassificationSpacing extends RecyclerView.ItemDecoration {

    private final int mSpacing;

    public HomePageClassificationSpacing(int spacing) {
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int half = mSpacing / 2;
        outRect.set(half, half, half, half);
    }
}
