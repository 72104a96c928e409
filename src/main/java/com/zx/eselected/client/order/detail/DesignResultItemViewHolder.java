/*
 * Holds the cell's ImageView so recycled grid cells skip findViewById.
 */
package com.zx.eselected.client.order.detail;

import android.widget.ImageView;

/**
 * ViewHolder
 *
 */

public class DesignResultItemViewHolder {

    public ImageView img;

}
