/*
 * Caches a cell's ImageView in its tag so recycled cells skip lookup.
 */
package com.zx.eselected.factory.order.detail;

import android.widget.ImageView;

public class DesignResultItemViewHolder
{
    public ImageView img;
}
