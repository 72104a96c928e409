/*
 * Read-only int code and message; an unset code reads as 0 and msg as null.
 */
package com.zx.eselected.install.home.entity;

/**
 * 提交安装结果的返回
 */
public class ReturnInstallerOrderInstallSubmitBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
