/*
 * Holds the status code and message of a reply, read through two getters.
 */
package com.zx.eselected.factory.home.entity;

/**
 * 提交报价的返回结果
 */
public class ReturnQuoteBen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
