/*
 * Models one page of a video's comments for VideoCommentsPresenter. Each row pairs the comment
 * text with the commenter's id, nickname and avatar.
 */
package com.zx.eselected.client.home.recommend.entity;

import java.util.List;

/**
 * 视频评论分页列表（rows/total 在顶层）。
 */
public class ReturnVideoCommentPaginationlistBen {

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
        private String content;
        /**
         * Null when the row has no commenter object.
         */
        private CommentatorInfoBean commentatorInfo;

        public Long getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public CommentatorInfoBean getCommentatorInfo() {
            return commentatorInfo;
        }

        /**
         * Commenter profile with boxed id; a missing nickname or avatar stays null.
         */
        public static class CommentatorInfoBean {
            private Long id;
            private String nickname;
            private String avatar;

            public Long getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
