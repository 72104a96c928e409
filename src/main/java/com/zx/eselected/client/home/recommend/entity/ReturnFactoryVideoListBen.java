/*
 * Models one page of a processor's videos as returned to FactoryVideoListPresenter. The total and
 * rows sit at the top level, and each row nests the author's profile.
 */
package com.zx.eselected.client.home.recommend.entity;

import java.util.List;

/**
 * 加工商视频分页列表（rows/total 在顶层）。
 */
public class ReturnFactoryVideoListBen {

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
         * Boxed, so an absent id reads as null.
         */
        private Long id;
        private String cover;
        private String url;
        /**
         * Null when the row carries no author object.
         */
        private AuthorInfoBean authorInfo;

        public Long getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }

        public AuthorInfoBean getAuthorInfo() {
            return authorInfo;
        }

        /**
         * Same shape as the author type in the paged video list, but a separate class, so the two
         * cannot be assigned to each other.
         */
        public static class AuthorInfoBean {
            private Long id;
            private String nickname;
            private String avatar;
            /**
             * Int flag; a missing key reads as 0.
             */
            private int subscribe;
            /**
             * Int code for the author kind; a missing key reads as 0.
             */
            private int type;

            public Long getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getSubscribe() {
                return subscribe;
            }

            public int getType() {
                return type;
            }
        }
    }
}
