/*
 * Turns the deposit-amount response text into a ReturnDepositFactoryDepositAmountBen with Gson,
 * for use by DepositPaymentManager.getDepositFactoryDepositAmount.
 */
package com.zx.eselected.factory.mine.deposit.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.mine.deposit.entuty.ReturnDepositFactoryDepositAmountBen;

public class DepositFactoryDepositAmountParser implements IBaseParser<ReturnDepositFactoryDepositAmountBen> {

    /**
     * Gson ignores JSON fields the bean lacks and leaves missing ones at their defaults; malformed
     * text throws, and the exception propagates out of parse.
     */
    @Override
    public ReturnDepositFactoryDepositAmountBen parse(String json) throws Exception {
        return new Gson().fromJson(json, ReturnDepositFactoryDepositAmountBen.class);
    }
}
