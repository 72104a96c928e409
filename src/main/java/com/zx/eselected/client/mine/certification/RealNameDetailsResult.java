/*
 * Holds the real-name verification details reply: under data, the ID card name and number and two
 * ID card image values, portrait side and national emblem side, each a string that is null when
 * absent.
 */
package com.zx.eselected.client.mine.certification;

/**
 * 实名认证详情
 */
public class RealNameDetailsResult {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data object, so check it before reading any ID card field.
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

        private String idCardName;
        private String idCardNo;
        private String idCardPortrait;
        private String idCardNationalEmblem;

        public String getIdCardName() {
            return idCardName;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getIdCardPortrait() {
            return idCardPortrait;
        }

        public String getIdCardNationalEmblem() {
            return idCardNationalEmblem;
        }
    }
}
