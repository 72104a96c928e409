/*
 * Tracks one publish image: its local and uploaded image strings and an upload status that starts
 * as NOT_SELECTED.
 */
package com.zx.eselected.factory.product.edit;

public class PublishImgItem {
    public String localImg = null;
    public String uploadedImg = null;

    public enum Status{
        NOT_SELECTED,
        UPLOADING,
        UPLOADED
    }

    public Status status = Status.NOT_SELECTED;
}
