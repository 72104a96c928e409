/*
 * Caches the four child views of one grid cell so rebinding skips repeated findViewById lookups.
 */
package com.zx.eselected.designer.publishopt;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PublishImgGridItemViewHolder {

    public ImageView img;

    public ImageView deleteBtn;

    public RelativeLayout uploadView;

    public RelativeLayout uploadingView;

}
