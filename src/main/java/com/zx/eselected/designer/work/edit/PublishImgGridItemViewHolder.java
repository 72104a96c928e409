/*
 * Caches one cell's four views so getView can reuse them through the view tag.
 */
package com.zx.eselected.designer.work.edit;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PublishImgGridItemViewHolder {
	public ImageView img;
	public RelativeLayout uploadView;
	public RelativeLayout uploadingView;
	public ImageView deleteBtn;
}
