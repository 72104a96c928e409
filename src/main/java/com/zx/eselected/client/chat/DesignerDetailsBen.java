package com.zx.eselected.client.chat;

/**
 * The result envelope of the designer-detail and urge requests; callers only check the code
 * (200 = success).
 */
public class DesignerDetailsBen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
