/*
 * Holds the delete-comment response: only a status code and a message, with no payload.
 */
package com.zx.eselected.client.home.recommend.entity;

/**
 * 删除视频评论结果。
 */
public class ReturnDeleteVideoCommentBen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
