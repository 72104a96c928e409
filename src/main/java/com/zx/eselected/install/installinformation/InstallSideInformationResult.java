/*
 * Carries an int code and a message through getters; no field is set by this class.
 */
package com.zx.eselected.install.installinformation;

/**
 * 修改安装师资料的返回
 */
public class InstallSideInformationResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
