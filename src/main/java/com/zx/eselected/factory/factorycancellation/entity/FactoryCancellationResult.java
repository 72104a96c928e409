/*
 * Reply with a status code and a message; a missing code reads 0.
 */
package com.zx.eselected.factory.factorycancellation.entity;

/**
 * 注销承接方账号的返回结果
 */
public class FactoryCancellationResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
