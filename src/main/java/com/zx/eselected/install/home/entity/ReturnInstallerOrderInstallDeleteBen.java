/*
 * Int code and message, each read by a getter and never set here.
 */
package com.zx.eselected.install.home.entity;

/**
 * 删除订单的返回
 */
public class ReturnInstallerOrderInstallDeleteBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
