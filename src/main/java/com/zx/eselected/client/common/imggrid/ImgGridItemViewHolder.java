package com.zx.eselected.client.common.imggrid;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 *  图片选择holder
 */
public class ImgGridItemViewHolder {
    /**
     * 图片
     */
    public ImageView img;
    /**
     * 删除按钮
     */
    public ImageView deleteBtn;
    /**
     * 添加的布局视图
     */
    public RelativeLayout uploadView;
    /**
     * 上传中布局视图
     */
    public RelativeLayout uploadingView;
}
