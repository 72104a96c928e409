/*
 * Holds the status code and message of a reply, read through two getters; nothing in this class
 * sets them.
 */
package com.zx.eselected.factory.factoryinformation;

/**
 * 修改承接方资料（头像、名称、地址）的返回结果
 */
public class FactorySideInformationResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
