/*
 * One page of the user's complaints: rows holds the entries of this page, and total holds the
 * count across all pages. Comparing how many rows have been loaded with total shows whether more
 * pages remain.
 */
package com.zx.eselected.client.complaints.entity;

import java.util.List;

/**
 * 我的投诉分页
 */
public class ReturnComplaintPageBen {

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

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String id;
        private String type;
        /**
         * A primitive int, so an unset status reads as 0.
         */
        private int status;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
