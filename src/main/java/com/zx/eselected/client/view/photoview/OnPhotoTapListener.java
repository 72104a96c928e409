/*
 * Callback for a photo tap, given the view and tap coordinates.
 */
package com.zx.eselected.client.view.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
}
