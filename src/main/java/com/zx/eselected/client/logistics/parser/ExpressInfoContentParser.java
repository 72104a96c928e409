/*
 * Turns a raw response string into a ReturnExpressInfoContentBen with Gson; both the info-content
 * and trajectory requests use it, and malformed JSON makes parse throw.
 */
package com.zx.eselected.client.logistics.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.logistics.entity.ReturnExpressInfoContentBen;

public class ExpressInfoContentParser implements IBaseParser<ReturnExpressInfoContentBen> {
    @Override
    public ReturnExpressInfoContentBen parse(String response) throws Exception {
        return new Gson().fromJson(response, ReturnExpressInfoContentBen.class);
    }
}
