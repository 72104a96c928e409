/*
 * Holds the wallet reply: code, message and a DataBean with the wallet id and balance, all filled
 * only reflectively.
 */
package com.zx.eselected.wallet.payouts.mypayouts;

import java.math.BigDecimal;

/**
 * 钱包信息（提现页读取余额，Gson 解析 PAY_MINE_WALLET_INFO 的返回）
 */
public class WalletInfoBen {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * Exact decimal; null when the reply omits it.
         */
        private BigDecimal balance;     //余额

        public String getId() {
            return id;
        }

        public BigDecimal getBalance() {
            return balance;
        }
    }
}
