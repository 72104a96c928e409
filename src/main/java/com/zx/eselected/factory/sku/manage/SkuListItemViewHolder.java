/*
 * Caches a list row's name TextView, stored as the row's tag.
 */
package com.zx.eselected.factory.sku.manage;

import android.widget.TextView;

public class SkuListItemViewHolder {
    public TextView name;
}
