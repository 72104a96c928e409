/*
 * Holds one page of order reviews for a factory: a code, a message, the server's total count and
 * the rows of that page. Each row carries the review text, creation time, overall score and the
 * reviewer's avatar and nickname.
 */
package com.zx.eselected.client.factory.detail.evaluate;

import java.util.List;

/**
 * 加工商订单评价分页列表（rows/total 在顶层）。
 */
public class ReturnFactoryOrderEvaluationListBen {

    private int code;
    private String msg;
    /**
     * total is the count the server reports, not rows.size(). Comparing the two tells whether more
     * pages remain.
     */
    private int total;
    /**
     * Can be null when the reply has no rows key, so guard it before iterating.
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
        private String content;
        private String createTime;
        /**
         * The score arrives as text and must be parsed before any numeric use.
         */
        private String overallScore;
        /**
         * Reviewer details are nested. The whole object may be null.
         */
        private UserInfoBean userInfo;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOverallScore() {
            return overallScore;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {
            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
