/*
 * Holds a row's name view so it is looked up only once.
 */
package com.zx.eselected.factory.skuvalue.manage;

import android.widget.TextView;

public class SkuValueListItemViewHolder {
    public TextView name;
}
