/*
 * Response holder carrying a bare int count in data, which defaults to 0 when nothing sets it.
 */
package com.zx.eselected.client.mine.statistics.entity;

/**
 * 我的收货地址数量
 */
public class NumberAddressesResult {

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
