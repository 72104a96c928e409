/*
 * One grid image: its local source, the value loaded once uploaded, and its status. New items
 * start NOT_SELECTED, which the adapter draws as the add cell.
 */
package com.zx.eselected.designer.order.designcommit;

public class ImgItem {

    public enum Status{
        NOT_SELECTED, UPLOADING, UPLOADED;
    }

    public String localImg;
    public String uploadedImg;
    public Status status = Status.NOT_SELECTED;

    public ImgItem() {

    }
}
