/*
 * Reply with a status code and a message and no other fields.
 */
package com.zx.eselected.designer.publish.entity;

/**
 * 修改作品返回
 */
public class ReturnDesignMineArtworkOptionalBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
