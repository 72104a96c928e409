/*
 * Holds a numeric result code and a message that starts as an empty string rather than null.
 */
package com.zx.eselected.client.common.configs.user.entity;

public class BaseBean {
    public int code;
    public String msg = "";
}
