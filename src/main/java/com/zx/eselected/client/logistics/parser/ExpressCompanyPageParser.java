/*
 * Turns a raw response string into a ReturnExpressCompanyPageBen with Gson for the company page
 * request; malformed JSON makes parse throw to the network layer.
 */
package com.zx.eselected.client.logistics.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.logistics.entity.ReturnExpressCompanyPageBen;

public class ExpressCompanyPageParser implements IBaseParser<ReturnExpressCompanyPageBen> {
    @Override
    public ReturnExpressCompanyPageBen parse(String response) throws Exception {
        return new Gson().fromJson(response, ReturnExpressCompanyPageBen.class);
    }
}
