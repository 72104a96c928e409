/*
 * Fling callback receiving start and end MotionEvents and both axis velocities, returning a
 * boolean.
 */
package com.zx.eselected.client.view.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY);

}
