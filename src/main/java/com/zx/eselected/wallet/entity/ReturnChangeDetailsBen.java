/*
 * Holds one wallet balance change as an envelope of code, message and a single DataBean. The
 * DataBean carries the amount, the resulting balance, the business reference and the times. Fields
 * are filled only reflectively, since there are no setters, and each getter returns the stored
 * value unchanged.
 */
package com.zx.eselected.wallet.entity;

import java.math.BigDecimal;

/**
 * 钱包余额变动详情（Gson 解析 PAY_MINE_WALLET_CHANGE 的返回）
 */
public class ReturnChangeDetailsBen {
    /**
     * Primitive, so a reply without a code reads as 0.
     */
    private int code;
    private String msg;
    /**
     * Null when the reply has no data object.
     */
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
        private String id;
        /**
         * BigDecimal keeps both amounts exact; either is null when absent.
         */
        private BigDecimal amount;      //变动金额
        private BigDecimal balance;     //变动后余额
        private String bizType;         //业务类型
        private String bizId;           //业务ID
        private String bizExtra;        //业务附加信息
        private String descr;           //描述
        private String remark;          //备注
        /**
         * Primitive int, unlike the boxed status of the order beans, so an absent status reads as
         * 0 and cannot be told from a status of 0.
         */
        private int status;             //状态
        private String createTime;      //创建时间
        private String completeTime;    //完成时间

        public String getId() {
            return id;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public BigDecimal getBalance() {
            return balance;
        }

        public String getBizType() {
            return bizType;
        }

        public String getBizId() {
            return bizId;
        }

        public String getBizExtra() {
            return bizExtra;
        }

        public String getDescr() {
            return descr;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCompleteTime() {
            return completeTime;
        }
    }
}
