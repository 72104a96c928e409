/*
 * Carries a code, a message and the data for the bank card bound to the current user. Its fields
 * match the details response, but it is a separate class, so the two data types cannot be assigned
 * to each other.
 */
package com.zx.eselected.acceptance.mine.purse.entity;

/**
 * 用户绑定的银行卡信息（BANKCARD_INFO）
 */
public class ReturnMineBankcardInfoBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the user has no bound card or the reply carries no data, so callers check it
     * before reading fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Card fields as strings. Keeping the card number as a String preserves leading zeros and
     * length.
     */
    public static class DataBean {
        private String id;
        private String realName;    //姓名
        private String bank;        //开户银行
        private String bankcard;    //卡号
        private String branch;      //开户支行
        private String province;    //开户省份

        public String getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }

        public String getBank() {
            return bank;
        }

        public String getBankcard() {
            return bankcard;
        }

        public String getBranch() {
            return branch;
        }

        public String getProvince() {
            return province;
        }
    }
}
