/*
 * Read-only page of the user's contracts, with the total count across all pages and the rows of
 * this page.
 */
package com.zx.eselected.client.signature.list;

import java.util.List;

/**
 * 我的合同分页列表的返回: {"code":200,"msg":"...","total":n,"rows":[...]}.
 */
public class ContractAdministratorListResult {
    private int code;
    private String msg;
    /**
     * Total rows over all pages, not the size of rows.
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One contract: status 1 待确认, 2 已确认; bizId is the order it belongs to.
     */
    public static class RowsBean {
        private String id;
        private String name;
        private String bizId;
        /**
         * The amount and both times are kept as raw strings; nothing here parses or formats them.
         */
        private String amount;
        private String createTime;
        private String completeTime;
        /**
         * A plain int, so an unset status reads as 0, which is neither 1 nor 2.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBizId() {
            return bizId;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
