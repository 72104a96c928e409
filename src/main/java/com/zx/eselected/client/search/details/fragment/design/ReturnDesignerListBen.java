/*
 * Read-only holder for one page of designers: a result code and message, the total count across
 * all pages, and this page's rows, each row one designer with an id, a nickname, an avatar and two
 * counts.
 */
package com.zx.eselected.client.search.details.fragment.design;

import java.util.List;

/**
 * 设计师分页列表（rows/total 在顶层）。
 */
public class ReturnDesignerListBen {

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
        private Long id;
        private String nickname;
        private String avatar;
        /**
         * Kept as a String, like workYears, so callers parse it themselves if they need a number.
         */
        private String artworkCount;
        private String workYears;

        public Long getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getArtworkCount() {
            return artworkCount;
        }

        public String getWorkYears() {
            return workYears;
        }
    }
}
