/*
 * Reply with code, message and a data object holding one uuid string.
 */
package com.zx.eselected.factory.factorycancellation.entity;

/**
 * 注销前校验手机验证码的返回结果，data.uuid 在注销时回传
 */
public class FactoryCancellationVerificationResult {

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

        /**
         * Read through getData().getUuid(); data is null if the reply omits it, so check it first.
         */
        public String getUuid() {
            return uuid;
        }
    }
}
