/*
 * Carries the result of creating an intention-money order: status code, message, and the new
 * order's id as a string, each with a setter as well as a getter.
 */
package com.zx.eselected.client.intent.util;

/**
 * 意向金订单的创建结果: the reply's data is the new order's id.
 */
public class IntentOrderBean {
    private int code;
    private String msg;
    /**
     * A String that stays null until set or filled from the reply.
     */
    private String orderId;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
