/*
 * Shared result shape: a numeric status code and a message, filled by the parsers.
 */
package com.zx.eselected.client.login.wechat.entity;

/**
 * 基本返回实体类
 */
public class BaseBean {
    public int code;
    public String msg = "";
}
