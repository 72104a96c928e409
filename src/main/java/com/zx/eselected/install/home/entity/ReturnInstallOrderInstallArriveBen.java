/*
 * Read-only int code and message; nothing here assigns them, so unset they stay 0 and null.
 */
package com.zx.eselected.install.home.entity;

/**
 * 确认上门的返回
 */
public class ReturnInstallOrderInstallArriveBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
