/*
 * Holds only the status code and message shared by the account cancel and phone check replies.
 */
package com.zx.eselected.client.logout.entity;

/**
 * 注销/校验手机结果
 */
public class ReturnLogoutBen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
