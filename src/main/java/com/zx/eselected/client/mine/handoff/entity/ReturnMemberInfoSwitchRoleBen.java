/*
 * Response holder with a code, a message and a data object carrying one int type.
 */
package com.zx.eselected.client.mine.handoff.entity;

/**
 * 切换角色返回：data 为切换后的登录角色
 */
public class ReturnMemberInfoSwitchRoleBen {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Primitive, so an unset type reads as 0.
         */
        private int type;

        public int getType() {
            return type;
        }
    }
}
