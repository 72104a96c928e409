/*
 * Holds one payout record's detail: an envelope of code, message and a DataBean with its id,
 * amount, status and creation time, filled only reflectively.
 */
package com.zx.eselected.wallet.payouts.detail;

import java.math.BigDecimal;

/**
 * 提现详情（Gson 解析 CASHOUT_DETAILS 的返回）
 */
public class CashOutDetaillBen {
    private int code;
    private String msg;
    /**
     * Null when the reply has no data object.
     */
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
        private BigDecimal amount;
        /**
         * int status: an absent value reads as 0.
         */
        private int status;
        private String createTime;

        public String getId() {
            return id;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
