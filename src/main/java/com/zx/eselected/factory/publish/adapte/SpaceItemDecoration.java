/*
 * Gives every RecyclerView item fixed pixel offsets: either one uniform value for all four sides
 * or a separate value per side, depending on which constructor built it. The Context argument is
 * not stored.
 */
package com.zx.eselected.factory.publish.adapte;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Zero selects the per-side values. The five-argument constructor leaves this at 0, and the
     * two-argument one leaves all four sides at 0.
     */
    private int spacing; // 间距大小
    private int left; // 左间距大小
    private int right; // 右间距大小
    private int top; // 上间距大小
    private int bottom; // 下间距大小

    public SpaceItemDecoration(Context context, int spacing) {
        this.spacing = spacing;
    }

    public SpaceItemDecoration(Context context, int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 设置间距：spacing 不为 0 时四边都用 spacing，否则用各边单独的间距
        outRect.left = spacing == 0 ? left : spacing;
        // For example, new SpaceItemDecoration(ctx, 4, 4, 8, 0) keeps spacing at 0, giving 4 left,
        // 4 right, 8 top and 0 bottom; passing spacing 0 to the two-argument form adds no offset
        // at all.
        outRect.right = spacing == 0 ? right : spacing;
        outRect.top = spacing == 0 ? top : spacing;
        outRect.bottom = spacing == 0 ? bottom : spacing;
    }
}
