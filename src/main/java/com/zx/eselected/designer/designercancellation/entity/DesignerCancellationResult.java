/*
 * Reply with only a status code and a message; a missing code reads 0.
 */
package com.zx.eselected.designer.designercancellation.entity;

/**
 * 设计师注销返回
 */
public class DesignerCancellationResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
