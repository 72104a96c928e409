/*
 * A read-only paged response: only getters are declared, so nothing in this class assigns the
 * fields, and they read 0 or null unless filled from outside.
 */
package com.zx.eselected.client.collect.entity;

import java.util.List;

/**
 * 我收藏的设计作品分页
 */
public class ReturnDesignerCollectionListBen {

    private int code;
    private String msg;
    /**
     * Not derived from rows.size() here; rows may be null, so check it before iterating.
     */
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

        private long id;
        private String mediaCover;
        private String score;
        private String style;
        private String minPrice;
        private String maxPrice;
        /**
         * Boxed, unlike the primitive id, so a missing value reads null rather than 0.
         */
        private Integer collectStatus;

        public long getId() {
            return id;
        }

        public String getMediaCover() {
            return mediaCover;
        }

        public String getScore() {
            return score;
        }

        public String getStyle() {
            return style;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public Integer getCollectStatus() {
            return collectStatus;
        }
    }
}
