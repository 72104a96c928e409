/*
 * One image slot: upload status, the local URI string shown while uploading, and the uploaded
 * address.
 */
package com.zx.eselected.acceptance.order.commitresult;

public class ImgItem {
    public enum Status {
        NOT_SELECTED,
        UPLOADING,
        UPLOADED
    }

    public Status status = Status.NOT_SELECTED;
    public String localImg;
    public String uploadedImg;
}
