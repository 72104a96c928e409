/*
 * Holds only the code and message of the phone binding reply, with no data field.
 */
package com.zx.eselected.client.bindphone;

/**
 * 校验并绑定手机号返回
 */
public class VerifyTiedNumberResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
