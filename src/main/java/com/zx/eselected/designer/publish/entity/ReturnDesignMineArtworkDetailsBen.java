/*
 * Reply of a status code and a message, both exposed only through getters.
 */
package com.zx.eselected.designer.publish.entity;

/**
 * 作品详情返回
 */
public class ReturnDesignMineArtworkDetailsBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
