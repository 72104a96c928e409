/*
 * Holds one cell's name and value text views.
 */
package com.zx.eselected.acceptance.order.commitresult;

import android.widget.TextView;

public class ProductSkuGridItemViewHolder {
    public TextView name;
    public TextView value;
}
