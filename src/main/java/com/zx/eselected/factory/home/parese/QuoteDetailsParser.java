/*
 * Maps the quote preview reply to ReturnQuoteDetailsBen through Gson. A null input string makes
 * fromJson return null rather than throw.
 */
package com.zx.eselected.factory.home.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.home.entity.ReturnQuoteDetailsBen;

public class QuoteDetailsParser implements IBaseParser<ReturnQuoteDetailsBen> {
    @Override
    public ReturnQuoteDetailsBen parse(String json) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json,  ReturnQuoteDetailsBen.class);
    }
}
