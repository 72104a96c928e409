/*
 * Holds one grid slot: where its image sits locally, where it sits once uploaded, and a status
 * that starts at NOT_SELECTED.
 */
package com.zx.eselected.client.common.imggrid;

/**
 * 图片item
 */
public class ImgGridItem {
    public String localImg;
    public String uploadedImg;
    public Status status = Status.NOT_SELECTED;

    public ImgGridItem(){}

    public ImgGridItem(Status status,String localImg,String uploadedImg){
        this.status = status;
        this.localImg = localImg;
        this.uploadedImg = uploadedImg;
    }

    public enum Status{
        NOT_SELECTED,UPLOADING,UPLOADED;
    }
}
