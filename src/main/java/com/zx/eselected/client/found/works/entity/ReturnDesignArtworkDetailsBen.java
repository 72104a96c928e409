/*
 * Carries the response for one designer artwork: the status code, the message, and a data object
 * of the same row type that the artwork list response uses. No setters exist, so all values come
 * from whatever writes the fields directly.
 */
package com.zx.eselected.client.found.works.entity;

/**
 * 设计师作品详情（/client/design/artwork/{id}）。
 */
public class ReturnDesignArtworkDetailsBen {

    private int code;
    private String msg;
    private ReturnDesignArtworkListBen.RowsBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ReturnDesignArtworkListBen.RowsBean getData() {
        return data;
    }
}
