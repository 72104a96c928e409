/*
 * Reply holding only a status code and a message, read via getters.
 */
package com.zx.eselected.factory.factorycancellation.entity;

/**
 * 注销前发送手机验证码的返回结果
 */
public class FactoryPhoneNumberResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
