/*
 * Models one page of recommended videos for RecommendPresenter. Status fields and the total sit at
 * the top level. Each row holds the video's text, media links and favourite count, plus a nested
 * author with the follow flag described in the class comment.
 */
package com.zx.eselected.client.home.recommend.entity;

import java.util.List;

/**
 * 视频分页列表（rows/total 在顶层）。authorInfo.subscribe: 1 已关注 2 未关注。
 */
public class ReturnQueryVideoPagingListBen {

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
        private String name;
        private String descr;
        private String cover;
        private String url;
        /**
         * Kept as text, so the value is shown as sent; any arithmetic needs parsing first.
         */
        private String collectCount;
        /**
         * Null when the row has no author object.
         */
        private AuthorInfoBean authorInfo;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescr() {
            return descr;
        }

        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }

        public String getCollectCount() {
            return collectCount;
        }

        public AuthorInfoBean getAuthorInfo() {
            return authorInfo;
        }

        /**
         * A missing subscribe key reads as 0, which is neither of the two documented values.
         */
        public static class AuthorInfoBean {
            private Long id;
            private String nickname;
            private String avatar;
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
