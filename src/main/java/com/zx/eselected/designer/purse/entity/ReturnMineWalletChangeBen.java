/*
 * One decoded balance change: data carries the amount, the balance, business type, description,
 * status and creation time.
 */
package com.zx.eselected.designer.purse.entity;

import java.math.BigDecimal;

/**
 * 钱包余额变动详情（Gson 解析 PAY_MINE_WALLET_CHANGE 的返回）
 */
public class ReturnMineWalletChangeBen {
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
         * amount and balance are BigDecimal for exact decimals; compare them with compareTo,
         * because equals treats 1.0 and 1.00 as different.
         */
        private BigDecimal amount;
        private BigDecimal balance;
        private String bizType;
        private String descr;
        /**
         * Primitive int, so a missing status reads 0; createTime stays the string sent.
         */
        private int status;
        private String createTime;

        public String getId() {
            return id;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public BigDecimal getBalance() {
            return balance;
        }

        public String getBizType() {
            return bizType;
        }

        public String getDescr() {
            return descr;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
