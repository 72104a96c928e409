package com.zx.eselected.acceptance.home.entity;

/**
 * 提交验收结果的返回
 */
public class ReturnInspectingEngineerOrderInspectingSubmitBen {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
