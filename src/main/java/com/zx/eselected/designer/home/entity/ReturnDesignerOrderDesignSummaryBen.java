/*
 * Reply whose data carries three counts: running, awaiting settlement and completed.
 */
package com.zx.eselected.designer.home.entity;

/**
 * 设计师工作台数量统计
 */
public class ReturnDesignerOrderDesignSummaryBen {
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
         * Each count is a boxed Long that is null when absent; check it before unboxing, or the
         * null throws NullPointerException.
         */
        private Long runningCount;
        private Long waitSettleCount;
        private Long completedCount;

        public Long getRunningCount() {
            return runningCount;
        }

        public Long getWaitSettleCount() {
            return waitSettleCount;
        }

        public Long getCompletedCount() {
            return completedCount;
        }
    }
}
