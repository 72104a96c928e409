package com.zx.eselected.client.bigimg.view.photoview;

import android.view.View;

/**
 * x and y are measured from the View's own bounds, not from the Drawable.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on a ImageView.
     *
     * @param view - View the user tapped.
     * @param x    - where the user tapped from the left of the View.
     * @param y    - where the user tapped from the top of the View.
     */
    void onViewTap(View view, float x, float y);
}
