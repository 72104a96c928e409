/*
 * Reply with code, message and a nested data object carrying one uuid string.
 */
package com.zx.eselected.designer.designercancellation.entity;

/**
 * 注销前发送短信验证码返回，data.uuid 与验证码一起校验
 */
public class DesignerCancellationVerificationResult {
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
        /**
         * Reached via getData().getUuid(); data itself is null if the reply lacks it.
         */
        private String uuid;

        public String getUuid() {
            return uuid;
        }
    }
}
