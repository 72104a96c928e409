/*
 * Carries only the code and msg of the delete-order reply; it has no field for data.
 */
package com.zx.eselected.client.orders.alls.entity;

/**
 * 删除定制订单的返回: {"code":200,"msg":"...","data":...}.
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
