/*
 * Paged response holder with the same row shape as the browsed-designer bean, except that
 * subscribe is a boxed Integer here.
 */
package com.zx.eselected.client.mine.regard.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 我关注的设计师分页
 */
public class ReturnDesignersPayAttentionBen {

    private int code;
    private String msg;
    /**
     * An int kept apart from rows, so it need not equal rows.size().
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
        private String nickname;
        private String avatar;
        /**
         * The counts and work years are boxed Longs and can be null, so check them before doing
         * arithmetic.
         */
        private Long artworkCount;
        private Long workYears;
        /**
         * Compare scores with compareTo, since BigDecimal equals also counts scale.
         */
        private BigDecimal score;
        private Long videoCount;
        private Long fansCount;
        /**
         * Boxed, so it can be null; comparing it with == against an int unboxes it and throws on
         * null.
         */
        private Integer subscribe;

        public long getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public Long getArtworkCount() {
            return artworkCount;
        }

        public Long getWorkYears() {
            return workYears;
        }

        public BigDecimal getScore() {
            return score;
        }

        public Long getVideoCount() {
            return videoCount;
        }

        public Long getFansCount() {
            return fansCount;
        }

        public Integer getSubscribe() {
            return subscribe;
        }
    }
}
