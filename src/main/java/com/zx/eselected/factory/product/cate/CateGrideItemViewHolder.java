/*
 * Holds a grid cell's name view, kept in the cell tag.
 */
package com.zx.eselected.factory.product.cate;

import android.widget.TextView;

public class CateGrideItemViewHolder {

	public TextView cateName;

	public CateGrideItemViewHolder() {
	}
}
