/*
 * Holds the parsed reply to a follow-designer toggle: an int code, a message, and a data block
 * whose boxed Long status can be null when absent.
 */
package com.zx.eselected.client.designerwork.collection;

/**
 * 关注设计师切换结果：data.status 1 已关注 2 未关注。
 */
public class ConcernBen {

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
        private Long status;

        public Long getStatus() {
            return status;
        }
    }
}
