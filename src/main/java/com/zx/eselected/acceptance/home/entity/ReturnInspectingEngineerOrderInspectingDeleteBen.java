package com.zx.eselected.acceptance.home.entity;

/**
 * 删除订单的返回
 */
public class ReturnInspectingEngineerOrderInspectingDeleteBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
