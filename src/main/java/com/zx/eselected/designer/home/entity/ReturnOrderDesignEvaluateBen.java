/*
 * Reply with only a status code and a message.
 */
package com.zx.eselected.designer.home.entity;

/**
 * 订单评估返回
 */
public class ReturnOrderDesignEvaluateBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
