/*
 * Carries a code, a message and three order counts, one for each of the states marked on the data
 * fields, as returned by the order summary request.
 */
package com.zx.eselected.acceptance.home.entity;

/**
 * 验收订单各状态数量
 */
public class ReturnInSpectingEngineerOrderInspectingSummaryBen {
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
     * The counts are Long wrappers and stay null when the reply leaves them out, so unboxing them
     * straight into a long can throw a NullPointerException.
     */
    public static class DataBean {
        private Long runningCount;    //进行中
        private Long waitSettleCount;    //待结算
        private Long completedCount;    //已结算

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
