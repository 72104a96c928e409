/*
 * Reply holding only a status code and a message, both read-only.
 */
package com.zx.eselected.designer.home.entity;

/**
 * 提交设计方案返回
 */
public class ReturnDesignerOrderDesignSubmitBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
