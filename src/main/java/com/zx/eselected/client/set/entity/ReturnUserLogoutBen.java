/*
 * Read-only result of a logout request: only a code and a message.
 */
package com.zx.eselected.client.set.entity;

/**
 * 退出登录结果
 */
public class ReturnUserLogoutBen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
