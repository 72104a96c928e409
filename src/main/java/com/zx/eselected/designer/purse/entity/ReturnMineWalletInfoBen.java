/*
 * Wallet reply: data holds the wallet id and its balance.
 */
package com.zx.eselected.designer.purse.entity;

import java.math.BigDecimal;

/**
 * 我的钱包信息（Gson 解析 PAY_MINE_WALLET_INFO 的返回）
 */
public class ReturnMineWalletInfoBen {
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
        private BigDecimal balance;     //余额

        public String getId() {
            return id;
        }

        /**
         * Returns null when the reply has no balance; compare it with compareTo, since BigDecimal
         * equals also checks scale.
         */
        public BigDecimal getBalance() {
            return balance;
        }
    }
}
