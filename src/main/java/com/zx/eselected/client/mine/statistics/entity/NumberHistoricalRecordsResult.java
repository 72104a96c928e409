/*
 * Holds the browsing-history count reply: code, msg, and the count itself as a plain int in data.
 */
package com.zx.eselected.client.mine.statistics.entity;

/**
 * 我的浏览记录数量
 */
public class NumberHistoricalRecordsResult {

    private int code;
    private String msg;
    private int data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
