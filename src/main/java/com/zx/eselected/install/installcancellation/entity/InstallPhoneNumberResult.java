/*
 * Read-only int code and message; nothing in the class assigns them, so defaults stay 0 and null.
 */
package com.zx.eselected.install.installcancellation.entity;

/**
 * 校验手机号的返回
 */
public class InstallPhoneNumberResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
