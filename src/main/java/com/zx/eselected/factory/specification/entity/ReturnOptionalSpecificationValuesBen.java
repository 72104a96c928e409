/*
 * Holds a reply's status code and message. There are no setters, so both fields are only read
 * through their getters.
 */
package com.zx.eselected.factory.specification.entity;

/**
 * 产品规格接口的返回结果
 */
public class ReturnOptionalSpecificationValuesBen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
