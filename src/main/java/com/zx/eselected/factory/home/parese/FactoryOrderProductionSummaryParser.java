/*
 * Maps the production summary reply onto ReturnFactoryOrderProductionSummaryBen with Gson.
 * Malformed JSON makes fromJson throw, and parse passes that exception on to its caller.
 */
package com.zx.eselected.factory.home.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.home.entity.ReturnFactoryOrderProductionSummaryBen;

public class FactoryOrderProductionSummaryParser implements IBaseParser<ReturnFactoryOrderProductionSummaryBen> {

    @Override
    public ReturnFactoryOrderProductionSummaryBen parse(String json) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json, ReturnFactoryOrderProductionSummaryBen.class);

    }


}
