package com.zx.eselected.designer.home.entity;

/**
 * One image URL, split out of a comma-separated url string by UrlUtil.splitUrls.
 */
public class ImageEntity {

    private String urlString;

    public ImageEntity(String urlString) {
        this.urlString = urlString;
    }

    public String getUrlString() {
        return urlString;
    }
}
