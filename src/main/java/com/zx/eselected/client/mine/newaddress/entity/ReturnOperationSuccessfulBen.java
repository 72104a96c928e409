/*
 * Holds the code and msg that EnterApplyAddPresenter checks: it treats 200 as success and
 * otherwise passes msg to onError.
 */
package com.zx.eselected.client.mine.newaddress.entity;

/**
 * 操作结果（新增、修改、删除、提交申请等）：code 与 msg
 */
public class ReturnOperationSuccessfulBen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
