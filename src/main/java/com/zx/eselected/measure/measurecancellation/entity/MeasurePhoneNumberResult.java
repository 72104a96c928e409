/*
 * Read-only int code and message; unset values stay 0 and null.
 */
package com.zx.eselected.measure.measurecancellation.entity;

/**
 * 校验手机号的返回
 */
public class MeasurePhoneNumberResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
