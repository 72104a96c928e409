/*
 * Caches a category cell's name and icon views between getView calls.
 */
package com.zx.eselected.client.homev2;

import android.widget.ImageView;
import android.widget.TextView;

public class HomeCateGrideItemViewHolder {
    public TextView cateName;
    public ImageView icon;
}
