/*
 * Holds a reply whose data is a single BigDecimal amount next to code and msg; data is null when
 * unset, so callers check it before doing arithmetic.
 */
package com.zx.eselected.factory.mine.deposit.entuty;

import java.math.BigDecimal;

/**
 * 工厂需缴纳的保证金金额
 */
public class ReturnDepositFactoryDepositAmountBen {

    private int code;
    private String msg;
    private BigDecimal data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public BigDecimal getData() {
        return data;
    }
}
