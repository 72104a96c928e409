/*
 * Reply carrying only a status code and a message string.
 */
package com.zx.eselected.designer.home.entity;

/**
 * 取消设计订单返回
 */
public class ReturnDeleteOrderBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
