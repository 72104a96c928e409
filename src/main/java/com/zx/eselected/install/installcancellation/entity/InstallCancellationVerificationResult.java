/*
 * An int code and message wrap a data object whose only field is a uuid string. Both data and uuid
 * stay null when unset, so data must be checked before getUuid is called.
 */
package com.zx.eselected.install.installcancellation.entity;

/**
 * 注销账号发送验证码的返回，data.uuid 随验证码一起提交
 */
public class InstallCancellationVerificationResult {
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
