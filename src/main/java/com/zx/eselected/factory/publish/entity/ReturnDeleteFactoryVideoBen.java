/*
 * Holds a reply's status code and message. There are no setters, so both fields are only read
 * through their getters.
 */
package com.zx.eselected.factory.publish.entity;

/**
 * 工厂发布（图片、视频、简介）接口的返回结果
 */
public class ReturnDeleteFactoryVideoBen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
