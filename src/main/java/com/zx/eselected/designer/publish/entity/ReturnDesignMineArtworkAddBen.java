/*
 * Reply holding only a status code and a message.
 */
package com.zx.eselected.designer.publish.entity;

/**
 * 发布作品返回
 */
public class ReturnDesignMineArtworkAddBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
