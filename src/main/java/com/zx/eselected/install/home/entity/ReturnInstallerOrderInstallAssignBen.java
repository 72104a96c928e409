/*
 * Exposes a response's int code and message through getters; no field is assigned here.
 */
package com.zx.eselected.install.home.entity;

/**
 * 指派安装订单的返回
 */
public class ReturnInstallerOrderInstallAssignBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
