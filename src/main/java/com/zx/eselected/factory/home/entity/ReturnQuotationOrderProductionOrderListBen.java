/*
 * Holds one page of production orders: code, msg, a total, and rows that each carry an id, a
 * creation time as text and an int status.
 */
package com.zx.eselected.factory.home.entity;

import java.util.List;

/**
 * 生产订单分页列表
 */
public class ReturnQuotationOrderProductionOrderListBen {

    private int code;
    private String msg;
    private int total;
    private List<RowsBean> rows;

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
         * The time stays a string, so any date parsing is up to the reader.
         */
        private String createTime;
        /**
         * A plain int, so a row that never had a status reads as 0.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
