/*
 * Result of adding a new complaint: only the response code and its message.
 */
package com.zx.eselected.client.complaints.entity;

/**
 * 新增投诉结果
 */
public class ReturnNewComplaintsAddedBen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
