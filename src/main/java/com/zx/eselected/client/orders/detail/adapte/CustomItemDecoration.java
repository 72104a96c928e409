/*
 * Decides each row's bottom gap by comparing the child's adapter position with the adapter's item
 * count.
 */
package com.zx.eselected.client.orders.detail.adapte;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表间距: leaves the given pixel space below every item but the last.
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {
    private final int space; // 间距大小

    public CustomItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Example: with 3 items, positions 0 and 1 get space and 2 gets 0; with no adapter, count
        // is 0 and nothing gets space; a view at -1 gets space whenever count is at least 1.
        outRect.bottom = position < count - 1 ? space : 0;
    }
}
