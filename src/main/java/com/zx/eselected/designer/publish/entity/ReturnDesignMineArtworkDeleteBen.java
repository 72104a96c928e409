/*
 * Reply carrying a status code and a message, nothing else.
 */
package com.zx.eselected.designer.publish.entity;

/**
 * 删除作品返回
 */
public class ReturnDesignMineArtworkDeleteBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
