/*
 * Holds the phone code reply: a code, a message and a data object carrying one uuid string.
 * getData is null when the reply has no data, so check it before reading the uuid.
 */
package com.zx.eselected.client.captcha.entity;

/**
 * 获取手机验证码返回；data.uuid 随验证码一起提交登录
 */
public class ReturnCaptchaPhoneBen {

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
