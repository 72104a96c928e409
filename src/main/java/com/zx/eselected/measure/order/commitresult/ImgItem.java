/*
 * One image slot: its upload status, a local image URI string, and the uploaded image reference.
 * New items start NOT_SELECTED.
 */
package com.zx.eselected.measure.order.commitresult;

public class ImgItem {
    public enum Status {
        NOT_SELECTED, UPLOADING, UPLOADED
    }

    public Status status = Status.NOT_SELECTED;
    public String localImg;
    public String uploadedImg;
}
