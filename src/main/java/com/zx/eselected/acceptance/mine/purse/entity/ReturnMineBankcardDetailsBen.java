/*
 * Carries a code, a message and the data for one bank card looked up by ID. The data holds the
 * card's id, holder name, bank, card number, branch and province, all stored as strings.
 */
package com.zx.eselected.acceptance.mine.purse.entity;

/**
 * 按ID获取的银行卡详情（BANKCARD_DETAILS）
 */
public class ReturnMineBankcardDetailsBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the reply has no card, so callers check it before reading fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Card fields as strings. The card number stays a String, which keeps leading zeros and long
     * digit runs that a numeric type would lose.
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
