/*
 * Holds just the code and message of the help list reply, with no data field.
 */
package com.zx.eselected.client.agreement.entity;

/**
 * 平台帮助列表
 */
public class ReturnPlatformPlatformHelpllistbBen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
