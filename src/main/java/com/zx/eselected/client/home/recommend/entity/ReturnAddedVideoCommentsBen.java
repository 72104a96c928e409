/*
 * Holds the add-comment response; VideoCommentsPresenter checks getCode for 200 before reporting
 * success.
 */
package com.zx.eselected.client.home.recommend.entity;

/**
 * 添加视频评论结果。
 */
public class ReturnAddedVideoCommentsBen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
