/*
 * Response holder carrying only a status code and a message, read through getters.
 */
package com.zx.eselected.client.mine.newaddress.entity;

/**
 * 设为默认地址的结果
 */
public class ModifyDefaultBen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
