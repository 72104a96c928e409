/*
 * Carries only the code and msg of the cancel-order reply; it has no field for data.
 */
package com.zx.eselected.client.orders.alls.entity;

/**
 * 取消定制订单的返回: {"code":200,"msg":"...","data":...}.
 */
public class ReturnCancellationOrderBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
