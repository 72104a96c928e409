/*
 * Response holder whose data object carries a single int status beside the code and message.
 */
package com.zx.eselected.client.mine.regard.entity;

/**
 * 关注/取消关注结果：data.status 1 已关注，2 未关注
 */
public class ReturnFocusOnStatusBen {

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
         * Primitive, so an unset status reads as 0, which matches neither documented value.
         */
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
