/*
 * Holds the help-detail reply: code, msg, and a DataBean whose single content field carries the
 * text.
 */
package com.zx.eselected.client.pay.entity;

/**
 * 平台帮助(说明)详情的返回: data.content holds the HTML text.
 */
public class MessageBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Both data and its content may be null, so check each before use.
     */
    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
