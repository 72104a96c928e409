/*
 * Models one page of designers. The status fields and total sit at the top level, and each row
 * gives the designer's id, name, avatar, score and years of work.
 */
package com.zx.eselected.client.home.stroll.detail.designer.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 设计师分页列表（DESIGN_DESIGNER_PAGE，rows/total 在顶层）。
 */
public class DesignDesignerPageListBen {

    private int code;
    private String msg;
    private int total;
    /**
     * Null when the response has no rows key.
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
        /**
         * Primitive long, so a missing id reads as 0, unlike the boxed id in the detail type.
         */
        private long id;
        private String nickname;
        private String avatar;
        /**
         * BigDecimal keeps the sent decimal exactly. It is null when absent, so format it only
         * after a null check.
         */
        private BigDecimal score;
        /**
         * Text, shown as sent.
         */
        private String workYears;

        public long getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public BigDecimal getScore() {
            return score;
        }

        public String getWorkYears() {
            return workYears;
        }
    }
}
