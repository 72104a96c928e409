/*
 * Holds the code, message and data returned when a bank card is modified, where data is that
 * card's ID as a string.
 */
package com.zx.eselected.acceptance.mine.purse.entity;

/**
 * 修改银行卡的返回（BANKCARD_OPTIONAL），data 为银行卡ID
 */
public class ReturnMineBankcardOptionalBen {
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
