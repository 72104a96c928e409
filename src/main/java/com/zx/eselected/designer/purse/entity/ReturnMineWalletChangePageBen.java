/*
 * One decoded page of balance changes: total, code, message, and rows with the same fields as the
 * single-change data except balance.
 */
package com.zx.eselected.designer.purse.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 钱包余额变动分页（Gson 解析 PAY_MINE_WALLET_CHANGE_PAGE 的返回）
 */
public class ReturnMineWalletChangePageBen {
    /**
     * Primitive ints, so a missing total or code reads 0.
     */
    private int total;
    private int code;
    private String msg;
    /**
     * Null when rows is absent; check it before iterating.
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
        /**
         * BigDecimal amount stays exact; use compareTo to test it against zero, since equals also
         * checks scale.
         */
        private BigDecimal amount;
        private String bizType;
        private String descr;
        private int status;
        private String createTime;

        public String getId() {
            return id;
        }

        public BigDecimal getAmount() {
            return amount;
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
