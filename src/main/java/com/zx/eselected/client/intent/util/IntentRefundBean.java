/*
 * Holds only the status code and message of an intention-money refund reply; there is no field for
 * anything else.
 */
package com.zx.eselected.client.intent.util;

/**
 * 意向金退款的返回: {"code":200,"msg":"..."}.
 */
public class IntentRefundBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
