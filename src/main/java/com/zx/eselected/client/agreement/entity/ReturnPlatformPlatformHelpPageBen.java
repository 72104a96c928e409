/*
 * Holds just the code and message of the paged help reply, with no data field.
 */
package com.zx.eselected.client.agreement.entity;

/**
 * 平台帮助分页
 */
public class ReturnPlatformPlatformHelpPageBen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
