/*
 * Keeps only code and msg from the courier number or tracking reply; the data part has no field
 * here, so callers can't read it through this class.
 */
package com.zx.eselected.client.logistics.entity;

/**
 * 快递单号识别 / 轨迹物流的返回: {"code":200,"msg":"...","data":...}.
 */
public class ReturnExpressInfoContentBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
