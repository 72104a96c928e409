/*
 * Holds the reply to a payout request: code, message, and data as a plain string rather than an
 * object; code reads 0 when absent.
 */
package com.zx.eselected.wallet.payouts.mypayouts;

/**
 * 申请提现的返回（Gson 解析 CASHOUT_APPLY 的返回）
 */
public class WalletWithdrawalsBen {
    private int code;
    private String msg;
    private String data;    //提现记录ID

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
