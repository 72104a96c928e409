/*
 * Holds the reply to a platform help (agreement) detail request: a code, a message and one entry
 * with its id, title, content and creation time, exposed through getters only.
 */
package com.zx.eselected.client.agreement.entity;

/**
 * 平台帮助（协议）详情
 */
public class ReturnPlatformPlatformHelpDetailsBen {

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

    public static class DataBean {

        /**
         * id is a primitive long, so a missing id reads as 0.
         */
        private long id;
        private String title;
        private String content;
        private String createTime;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
