/*
 * Response holder whose data object describes one identity record: an id, the name on the card,
 * the card number and an integer audit status.
 */
package com.zx.eselected.client.mine.enterapply.authentication.entity;

/**
 * 当前实名认证：auditStatus 审核状态
 */
public class ReturnRealNameQueryBen {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when nothing set data, so callers should check it before reading the record.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private long id;
        private String idCardName;
        private String idCardNo;
        /**
         * A primitive, so a missing value reads as 0 rather than null.
         */
        private int auditStatus;

        public long getId() {
            return id;
        }

        public String getIdCardName() {
            return idCardName;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public int getAuditStatus() {
            return auditStatus;
        }
    }
}
