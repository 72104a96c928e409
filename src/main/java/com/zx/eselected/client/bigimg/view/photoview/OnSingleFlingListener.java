package com.zx.eselected.client.bigimg.view.photoview;

import android.view.MotionEvent;

/**
 * Returning true consumes the fling so the default fling handling does not run; false lets it
 * through.
 */
public interface OnSingleFlingListener {

    /**
     * Callback for the fling event.
     *
     * @param e1        the first down motion event that started the fling.
     * @param e2        the move motion event that triggered the current onFling.
     * @param velocityX X velocity of the fling
     * @param velocityY Y velocity of the fling
     * @return true if the event is consumed, false if the event should fall through
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                    float velocityY);

}
