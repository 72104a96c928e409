/*
 * Holds one image grid tile's views so a recycled tile need not look them up again.
 */
package com.zx.eselected.factory.product.add;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PublishImgGridItemViewHolder {
	public ImageView img;
	public ImageView deleteBtn;
	public RelativeLayout uploadView;
	public RelativeLayout uploadingView;
}
