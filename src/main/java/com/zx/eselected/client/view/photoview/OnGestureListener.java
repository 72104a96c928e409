/*
 * Callbacks for drags, flings and pinch scaling; one scale variant also carries the drag offset
 * made while scaling.
 */
package com.zx.eselected.client.view.photoview;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * 添加缩放过程中拖动的参数
     */
    void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy);

}
