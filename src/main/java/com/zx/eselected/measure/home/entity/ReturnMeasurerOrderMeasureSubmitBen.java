/*
 * Read-only int code and message; an unset code reads 0 and msg null.
 */
package com.zx.eselected.measure.home.entity;

/**
 * 提交量尺结果的返回
 */
public class ReturnMeasurerOrderMeasureSubmitBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
