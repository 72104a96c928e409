/*
 * Read-only int code and message; unset values stay 0 and null.
 */
package com.zx.eselected.measure.home.entity;

/**
 * 确认上门的返回
 */
public class ReturnMeasurerOrderMeasureArriveBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
