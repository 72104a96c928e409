/*
 * Holds a grid cell's ImageView so a recycled cell can reuse it through the view's tag.
 */
package com.zx.eselected.designer.order.detail;

import android.widget.ImageView;

public class MeasureItemImgViewHolder {
    public ImageView img = null;
}
