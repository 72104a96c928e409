/*
 * Holds the code, message and data returned when a bank card is added, where data is the new
 * card's ID as a string.
 */
package com.zx.eselected.acceptance.mine.purse.entity;

/**
 * 新增银行卡的返回（BANKCARD_ADD），data 为银行卡ID
 */
public class RetrnMinBankcardAddBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    private String data;

    public String getData() {
        return data;
    }
}
