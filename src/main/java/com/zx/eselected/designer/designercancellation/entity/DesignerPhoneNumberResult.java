/*
 * Reply of only a status code and a message, read through getters.
 */
package com.zx.eselected.designer.designercancellation.entity;

/**
 * 注销前校验手机验证码返回
 */
public class DesignerPhoneNumberResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
