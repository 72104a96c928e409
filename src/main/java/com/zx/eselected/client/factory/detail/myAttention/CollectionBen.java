/*
 * Holds the parsed reply to a follow toggle: a code, a message and a data block with the new
 * status.
 */
package com.zx.eselected.client.factory.detail.myAttention;

/**
 * 关注切换结果（MINE_SUBSCRIBE_TOGGLE）：data.status 1 已关注 2 未关注。
 */
public class CollectionBen {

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
         * A primitive int, so a missing status reads as 0, which is neither 1 nor 2.
         */
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
