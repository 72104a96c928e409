/*
 * One grid slot: a status plus local and uploaded image sources, starting NOT_SELECTED.
 */
package com.zx.eselected.designer.publishopt;

public class PublishImgItem {

    public enum Status {
        NOT_SELECTED,
        UPLOADING,
        UPLOADED,
    }

    public Status status = Status.NOT_SELECTED;

    public String localImg;

    public String uploadedImg;

}
