/*
 * Holds the status code and message of a reply, read through two getters.
 */
package com.zx.eselected.factory.mine.deposit.entuty;

/**
 * 上传保证金协议的返回结果
 */
public class ReturnDepositSubmitBen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
