/*
 * Caches a grid cell's four child views in the cell's tag, so getView looks them up once.
 */
package com.zx.eselected.measure.order.commitresult;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ImgGridItemViewHolder {
    public ImageView img;
    public ImageView deleteBtn;
    public RelativeLayout uploadView;
    public RelativeLayout uploadingView;
}
