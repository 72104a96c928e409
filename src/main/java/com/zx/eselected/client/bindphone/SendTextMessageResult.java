/*
 * Holds the send-code reply: a code, a message and a data object whose only field is a uuid
 * string; getData is null if the reply has none.
 */
package com.zx.eselected.client.bindphone;

/**
 * 发送短信验证码返回，data.uuid 在校验时提交
 */
public class SendTextMessageResult {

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
