/*
 * Holds the code and message returned by an account cancellation request, exposing them through
 * getters only.
 */
package com.zx.eselected.acceptance.acceptancecancellation.entity;

/**
 * 注销账号的返回
 */
public class AcceptanceCancellationResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
