/*
 * One image tile's state, starting NOT_SELECTED, with a local URI string while uploading and an
 * uploaded image reference once done.
 */
package com.zx.eselected.factory.product.add;

public class PublishImgItem {
    public enum Status {
        NOT_SELECTED,
        UPLOADING,
        UPLOADED
    }
    public Status status = Status.NOT_SELECTED;
    public String localImg;
    public String uploadedImg;
}
