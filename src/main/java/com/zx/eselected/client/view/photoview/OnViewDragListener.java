/*
 * Callback reporting horizontal and vertical drag offsets for a view.
 */
package com.zx.eselected.client.view.photoview;

public interface OnViewDragListener {
    /**
     * dy>0时，向上拖动
     */
    void onDrag(float dx, float dy);
}
