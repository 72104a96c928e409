/*
 * Holds the SMS code reply; getData() may be null, so read the uuid only after a null check, since
 * it is what the later check needs.
 */
package com.zx.eselected.client.logout.entity;

/**
 * 手机验证码发送结果：data.uuid 供校验使用
 */
public class RenturnCaptchaPhoneBen {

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

        private String uuid;

        public String getUuid() {
            return uuid;
        }
    }
}
