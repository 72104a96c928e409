package com.zx.eselected.client.bigimg.view.photoview;

/**
 * Interface definition for callback to be invoked when attached ImageView scroll position has
 * changed.
 */
public interface OnViewDragListener {

    /**
     * Callback for when the view is dragged.
     *
     * @param dx - change in x position.
     * @param dy - change in y position
     */
    void onDrag(float dx, float dy);

}
