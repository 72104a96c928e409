/*
 * Read-only; the status sits inside data, so getData() needs a null check before getStatus().
 */
package com.zx.eselected.client.collect.entity;

/**
 * 收藏/取消收藏结果：data.status 1 已收藏，2 未收藏
 */
public class ReturnMemberCollectToggleBen {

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
         * A primitive int, so a missing status reads 0, which is neither 1 nor 2.
         */
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
