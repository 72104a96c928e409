/*
 * Holds a deposit reply: code, msg, and a DataBean with id, amount, status, audit comment and
 * remark. The statuses listed above are plain ints with no constants here, so code that compares
 * them uses the raw numbers.
 */
package com.zx.eselected.factory.mine.deposit.entuty;

import java.math.BigDecimal;

/**
 * 保证金缴纳信息。status：1 待支付 2 待上传 3 待审核 4 已通过 10 待重新上传
 */
public class ReturnDepositInfoBen {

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
        private BigDecimal depositAmount;
        /**
         * An int defaults to 0, which matches none of the listed statuses.
         */
        private int status;
        private String auditComment;//审核意见
        private String remark;

        public String getId() {
            return id;
        }

        public BigDecimal getDepositAmount() {
            return depositAmount;
        }

        public int getStatus() {
            return status;
        }

        public String getAuditComment() {
            return auditComment;
        }

        public String getRemark() {
            return remark;
        }
    }
}
