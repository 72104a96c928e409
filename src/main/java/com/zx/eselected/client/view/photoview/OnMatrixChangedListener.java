/*
 * Callback given a rectangle each time a matrix change is reported.
 */
package com.zx.eselected.client.view.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

    void onMatrixChanged(RectF rect);
}
