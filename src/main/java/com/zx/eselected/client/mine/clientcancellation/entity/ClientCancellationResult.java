/*
 * Response holder with an int status code and a message; nothing here assigns either field.
 */
package com.zx.eselected.client.mine.clientcancellation.entity;

/**
 * 注销账号结果
 */
public class ClientCancellationResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
