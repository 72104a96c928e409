/*
 * Maps the deposit-info response text onto ReturnDepositInfoBen using Gson, for use by
 * DepositPaymentManager.getDepositInfo.
 */
package com.zx.eselected.factory.mine.deposit.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.mine.deposit.entuty.ReturnDepositInfoBen;

public class DepositInfoParser implements IBaseParser<ReturnDepositInfoBen> {

    /**
     * A new Gson instance is built on every call; syntax errors surface as exceptions thrown from
     * parse.
     */
    @Override
    public ReturnDepositInfoBen parse(String json) throws Exception {
        return new Gson().fromJson(json, ReturnDepositInfoBen.class);
    }
}
