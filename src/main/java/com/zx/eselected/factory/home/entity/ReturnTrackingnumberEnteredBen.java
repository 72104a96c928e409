/*
 * Holds the status code and message of a reply, read through two getters.
 */
package com.zx.eselected.factory.home.entity;

/**
 * 填写快递单号的返回结果
 */
public class ReturnTrackingnumberEnteredBen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
