/*
 * Response holder whose data object carries one entry's id, title, content and creation time.
 */
package com.zx.eselected.client.mine.publicity.detail;

/**
 * 公告详情
 */
public class ReturnClientPlatformNoticeDetailsBen {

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
         * A boxed Long, so it may be null; unbox it with care.
         */
        private Long id;
        private String title;
        private String content;
        /**
         * Kept as a plain string, so no date parsing happens here.
         */
        private String createTime;

        public Long getId() {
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
