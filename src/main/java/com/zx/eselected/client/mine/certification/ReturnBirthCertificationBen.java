/*
 * Carries a response's status code and message, read through getters only.
 */
package com.zx.eselected.client.mine.certification;

/**
 * 提交实名认证结果
 */
public class ReturnBirthCertificationBen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
