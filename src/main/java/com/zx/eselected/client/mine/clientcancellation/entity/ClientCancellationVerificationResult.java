/*
 * Response holder whose nested data object carries a single uuid string alongside the status code
 * and message.
 */
package com.zx.eselected.client.mine.clientcancellation.entity;

/**
 * 注销验证码发送结果：data.uuid
 */
public class ClientCancellationVerificationResult {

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
     * May be null if nothing set it, so check before reading the uuid.
     */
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
