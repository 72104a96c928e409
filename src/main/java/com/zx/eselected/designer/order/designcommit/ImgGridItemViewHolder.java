/*
 * Caches the four child views of one grid cell, stored as the cell's tag so a recycled cell skips
 * findViewById.
 */
package com.zx.eselected.designer.order.designcommit;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ImgGridItemViewHolder {
    public ImageView img;
    public ImageView deleteBtn;
    public RelativeLayout uploadView;
    public RelativeLayout uploadingView;
}
