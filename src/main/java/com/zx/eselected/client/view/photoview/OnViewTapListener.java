package com.zx.eselected.client.view.photoview;

import android.view.View;

public interface OnViewTapListener {
    /**
     * A callback to receive where the user taps on a View.
     *
     * @param view The View the user tapped.
     * @param x    where the user tapped, horizontally.
     * @param y    where the user tapped, vertically.
     */
    public void onViewTap(View view, float x, float y);
}
