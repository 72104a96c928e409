/*
 * Holds the status code and message of a reply, read through two getters.
 */
package com.zx.eselected.factory.home.entity;

/**
 * 生产订单详情
 */
public class ReturnQuotationOrderProductionOrderDetailsBen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
