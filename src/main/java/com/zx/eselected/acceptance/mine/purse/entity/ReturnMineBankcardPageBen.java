/*
 * Models one page of bank cards: a server-side total, a code, a message and the rows for this
 * page. Each row has the same fields as the single-card responses, but the row class is declared
 * separately.
 */
package com.zx.eselected.acceptance.mine.purse.entity;

import java.util.List;

/**
 * 银行卡分页列表（BANKCARD_PAGE）
 */
public class ReturnMineBankcardPageBen {
    /**
     * A primitive int, so it reads 0 when missing. It counts all cards on the server and can be
     * larger than rows.size().
     */
    private int total;
    private List<RowsBean> rows;

    private int code;
    private String msg;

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
     * One card on the page. Every field is a String and may be null.
     */
    public static class RowsBean {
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
