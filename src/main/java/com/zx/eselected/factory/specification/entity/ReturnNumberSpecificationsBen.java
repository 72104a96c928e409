/*
 * Carries the number of specifications already added, held in data as a long. The presenter hands
 * it on only when the code is 200.
 */
package com.zx.eselected.factory.specification.entity;

/**
 * 已添加的产品规格数量
 */
public class ReturnNumberSpecificationsBen {

    private int code;
    private String msg;
    private long data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getData() {
        return data;
    }
}
