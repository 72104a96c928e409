/*
 * Holds one page of payout records, with the total count and rows of id, amount, status and
 * creation time. The rows carry the same fields as CashOutDetaillBen.DataBean but are a separate
 * class.
 */
package com.zx.eselected.wallet.payouts.list;

import java.math.BigDecimal;
import java.util.List;

/**
 * 提现记录分页（Gson 解析 CASHOUT_LIST 的返回）
 */
public class CashOutListBen {
    /**
     * Reads 0 when absent and is not derived from rows.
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
        private BigDecimal amount;  //提现金额
        private int status;         //1 待处理 2 处理中 3 成功 4 失败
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
