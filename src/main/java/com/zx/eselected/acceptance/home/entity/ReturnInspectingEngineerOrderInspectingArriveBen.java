/*
 * Holds the code and message returned after a visit is confirmed as arrived, exposing them through
 * getters only.
 */
package com.zx.eselected.acceptance.home.entity;

/**
 * 确认上门的返回
 */
public class ReturnInspectingEngineerOrderInspectingArriveBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
