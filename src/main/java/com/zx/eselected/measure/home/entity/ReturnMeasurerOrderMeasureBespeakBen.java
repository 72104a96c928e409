/*
 * Int code and message with getters only; nothing here assigns them.
 */
package com.zx.eselected.measure.home.entity;

/**
 * 预约上门时间的返回
 */
public class ReturnMeasurerOrderMeasureBespeakBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
