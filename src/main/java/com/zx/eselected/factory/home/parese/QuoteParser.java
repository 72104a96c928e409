/*
 * Converts the reply to a submitted quote into a ReturnQuoteBen. Gson fills the fields whose names
 * match the JSON keys.
 */
package com.zx.eselected.factory.home.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.home.entity.ReturnQuoteBen;

public class QuoteParser implements IBaseParser<ReturnQuoteBen> {

    @Override
    public ReturnQuoteBen parse(String json) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json,  ReturnQuoteBen.class);
    }

}
