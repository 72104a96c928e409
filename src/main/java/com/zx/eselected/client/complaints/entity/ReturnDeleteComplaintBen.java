/*
 * Result of deleting a complaint, carrying only the response code and message.
 */
package com.zx.eselected.client.complaints.entity;

/**
 * 删除投诉结果
 */
public class ReturnDeleteComplaintBen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
