/*
 * Holds one page of the customized-order list reply: total counts the matching orders across all
 * pages, while rows holds only this page's orders.
 */
package com.zx.eselected.client.orders.alls.entity;

import java.util.List;

/**
 * 询问定制订单(分页)的返回: {"code":200,"msg":"...","total":n,"rows":[...]}.
 */
public class ReturnInquireAboutCustomOrdersBen {
    private int code;
    private String msg;
    private int total;
    /**
     * rows can be null as well as empty, so check for null before iterating.
     */
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One customized order of the page.
     */
    public static class RowsBean {
        private String id;
        private String createTime;
        /**
         * status is an int whose default is 0 when unset.
         */
        private int status;
        /**
         * Unlike the detail beans, both amounts arrive as text, so formatting or sums need parsing
         * first.
         */
        private String earnestMoney;
        private String finalPaymentAmount;
        /**
         * Designer and factory share one PartyBean type holding only a nickname, and either may be
         * null.
         */
        private PartyBean designerInfo;
        private PartyBean factoryInfo;

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public String getEarnestMoney() {
            return earnestMoney;
        }

        public String getFinalPaymentAmount() {
            return finalPaymentAmount;
        }

        public PartyBean getDesignerInfo() {
            return designerInfo;
        }

        public PartyBean getFactoryInfo() {
            return factoryInfo;
        }

        /**
         * The designer or factory of the order.
         */
        public static class PartyBean {
            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }
    }
}
