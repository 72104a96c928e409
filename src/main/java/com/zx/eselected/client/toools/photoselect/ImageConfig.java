package com.zx.eselected.client.toools.photoselect;

import java.io.Serializable;

/**
 * 选图的过滤条件：宽、高小于下限（像素）的图片不列出，0 为不限
 */
public class ImageConfig implements Serializable {
    public int minWidth;
    public int minHeight;
}
