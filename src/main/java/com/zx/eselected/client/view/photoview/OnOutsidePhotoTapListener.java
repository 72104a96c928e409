/*
 * Callback for an outside-photo tap, given only the tapped ImageView.
 */
package com.zx.eselected.client.view.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    void onOutsidePhotoTap(ImageView imageView);
}
