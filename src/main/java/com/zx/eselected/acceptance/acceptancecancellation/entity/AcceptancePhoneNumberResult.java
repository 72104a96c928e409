/*
 * Holds the code and message returned when a phone number is checked, exposing them through
 * getters only.
 */
package com.zx.eselected.acceptance.acceptancecancellation.entity;

/**
 * 校验手机号的返回
 */
public class AcceptancePhoneNumberResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
