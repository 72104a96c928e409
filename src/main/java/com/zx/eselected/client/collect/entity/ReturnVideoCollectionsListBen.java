/*
 * The same paged envelope as the designer-collection response, with video rows; only getters are
 * declared.
 */
package com.zx.eselected.client.collect.entity;

import java.util.List;

/**
 * 我收藏的视频分页
 */
public class ReturnVideoCollectionsListBen {

    private int code;
    private String msg;
    /**
     * Kept apart from rows; rows may be null, so check it before iterating.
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
        private String cover;
        private String title;
        private String url;
        /**
         * Boxed Long, so a missing count reads null while the primitive id reads 0; unboxing the
         * null throws NullPointerException.
         */
        private Long collectCount;

        public long getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public Long getCollectCount() {
            return collectCount;
        }
    }
}
