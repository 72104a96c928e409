/*
 * Response holder with only an int status code and a message string.
 */
package com.zx.eselected.client.mine.record.entity;

/**
 * 删除浏览记录结果
 */
public class ReturnDeleteUserRecordBen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
