/*
 * Response holder whose data field is a single int count rather than a nested object, so it reads
 * 0 when unset.
 */
package com.zx.eselected.client.mine.statistics.entity;

/**
 * 我的关注数量
 */
public class NumberFollowersResult {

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
