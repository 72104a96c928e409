/*
 * Paged response holder whose rows each carry an id, a cover image string and a collect count.
 */
package com.zx.eselected.client.mine.record.entity;

import java.util.List;

/**
 * 浏览过的视频分页
 */
public class ReturnVideoRecordingBen {

    private int code;
    private String msg;
    private int total;
    /**
     * Null when unset.
     */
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

        private long id;
        private String cover;
        /**
         * A boxed Long, so it may be null; unboxing it into a long throws a NullPointerException.
         */
        private Long collectCount;

        public long getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public Long getCollectCount() {
            return collectCount;
        }
    }
}
