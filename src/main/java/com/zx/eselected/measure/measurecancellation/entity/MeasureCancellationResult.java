/*
 * Int code and message through getters; no field is assigned in this class.
 */
package com.zx.eselected.measure.measurecancellation.entity;

/**
 * 注销账号的返回
 */
public class MeasureCancellationResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
