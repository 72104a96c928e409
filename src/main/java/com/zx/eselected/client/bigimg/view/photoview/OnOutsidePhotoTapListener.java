package com.zx.eselected.client.bigimg.view.photoview;

import android.widget.ImageView;

/**
 * Counterpart of OnPhotoTapListener, for taps that land off the displayed drawable.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive when the user taps outside of the photo.
     *
     * @param imageView - ImageView the user tapped.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
