/*
 * Holds the reply-to-comment response: only a status code and a message.
 */
package com.zx.eselected.client.home.recommend.entity;

/**
 * 回复评论结果。
 */
public class ReturnCommentRepliesBen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
