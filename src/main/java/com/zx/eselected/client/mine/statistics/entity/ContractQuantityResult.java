/*
 * Response holder whose data field is a bare int count rather than an object, so it reads 0 when
 * unset.
 */
package com.zx.eselected.client.mine.statistics.entity;

/**
 * 我的合同数量
 */
public class ContractQuantityResult {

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
