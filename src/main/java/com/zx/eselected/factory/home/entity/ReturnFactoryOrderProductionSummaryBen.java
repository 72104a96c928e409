/*
 * Holds a reply with a status code, a message and a DataBean of four order counts. The counts are
 * boxed Longs that default to null, so reading one into a long without a null check can throw.
 */
package com.zx.eselected.factory.home.entity;

/**
 * 工作台订单统计（待报价、进行中、待结算、已结算）
 */
public class ReturnFactoryOrderProductionSummaryBen {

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
     * Nested holder for the counts; StatisticsPresenter forwards a reply to its view only when
     * this part is present.
     */
    public static class DataBean {
        private Long waitQuotationCount;//待报价
        private Long runningCount;//进行中
        private Long waitSettleCount;//待结算
        private Long completedCount;//已结算

        public Long getWaitQuotationCount() {
            return waitQuotationCount;
        }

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
