/*
 * Caches one inflated grid cell's four views so getView skips repeated findViewById lookups.
 */
package com.zx.eselected.install.order.commitresult;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ImgGridItemViewHolder {

    public ImageView img;
    public ImageView deleteBtn;
    public RelativeLayout uploadView;
    public RelativeLayout uploadingView;
}
