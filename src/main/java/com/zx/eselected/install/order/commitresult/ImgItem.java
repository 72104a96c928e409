/*
 * One grid cell's state: placeholder, uploading from a local URI, or uploaded with its URL.
 */
package com.zx.eselected.install.order.commitresult;

public class ImgItem {
    public enum Status{
        NOT_SELECTED,
        UPLOADING,
        UPLOADED
    }
    public Status status = Status.NOT_SELECTED;
    public String localImg;
    public String uploadedImg;
}
