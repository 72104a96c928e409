/*
 * Response holder with only a status code and a message, exposed through two getters.
 */
package com.zx.eselected.client.mine.clientcancellation.entity;

/**
 * 校验手机号结果
 */
public class ClientPhoneNumberResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
