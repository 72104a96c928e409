/*
 * Carries only the code and msg of the modify-order reply; it has no field for data.
 */
package com.zx.eselected.client.orders.alls.entity;

/**
 * 修改定制订单的返回: {"code":200,"msg":"...","data":...}.
 */
public class ReturnOptionallyModifyOrderBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
