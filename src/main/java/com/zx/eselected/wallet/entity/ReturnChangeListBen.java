/*
 * Holds one page of wallet balance changes: code, message, total and rows. Each row is a shorter
 * form of ReturnChangeDetailsBen.DataBean, without bizExtra, remark or completeTime, and is a
 * class of its own.
 */
package com.zx.eselected.wallet.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 钱包余额变动分页列表（Gson 解析 PAY_MINE_WALLET_CHANGE_PAGE 的返回）
 */
public class ReturnChangeListBen {
    /**
     * Count reported by the reply, separate from rows; reads 0 when absent.
     */
    private int total;
    private int code;
    private String msg;
    /**
     * Null rather than empty when the reply has no rows.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String id;
        private BigDecimal amount;      //变动金额
        private BigDecimal balance;     //变动后余额
        private String bizType;         //业务类型
        private String bizId;
        private String descr;           //描述
        /**
         * Primitive int, so an absent status reads as 0.
         */
        private int status;             //状态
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

        public String getBizId() {
            return bizId;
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
