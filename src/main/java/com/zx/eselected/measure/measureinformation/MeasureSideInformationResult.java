/*
 * Carries an int code and a message; neither is assigned anywhere in this class.
 */
package com.zx.eselected.measure.measureinformation;

/**
 * 修改量尺师资料的返回
 */
public class MeasureSideInformationResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
