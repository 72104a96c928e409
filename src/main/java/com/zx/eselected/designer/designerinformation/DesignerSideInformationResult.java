/*
 * Reply with just code and message; no setters, so fields hold the parsed values.
 */
package com.zx.eselected.designer.designerinformation;

/**
 * 设计师资料修改返回
 */
public class DesignerSideInformationResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
