/*
 * Response code and message, read-only; an unset code is 0 and an unset msg is null.
 */
package com.zx.eselected.install.installcancellation.entity;

/**
 * 注销账号的返回
 */
public class InstallCancellationResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
