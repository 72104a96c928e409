/*
 * Caches one grid cell's image, delete button, add tile and loading overlay for ImgGridAdapter.
 */
package com.zx.eselected.acceptance.order.commitresult;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ImgGridItemViewHolder {
    public ImageView img;
    public ImageView deleteBtn;

    public RelativeLayout uploadView;
    public RelativeLayout uploadingView;
}
