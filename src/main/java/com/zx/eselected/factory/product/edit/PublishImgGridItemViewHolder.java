/*
 * Plain holder for the views of one image-grid cell: the picture, its delete button, and the
 * uploading and upload overlays.
 */
package com.zx.eselected.factory.product.edit;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PublishImgGridItemViewHolder {
    // 图片
    public ImageView img;

    // 删除按钮
    public ImageView deleteBtn;

    // 上传中
    public RelativeLayout uploadingView;

    // 上传按钮
    public RelativeLayout uploadView;
}
