/*
 * Parses a page of the quote list into ReturnRequestQuotationBen with Gson, mapping the whole
 * reply string in a single fromJson call.
 */
package com.zx.eselected.factory.home.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.home.entity.ReturnRequestQuotationBen;

public class RequestQuotationParser implements IBaseParser<ReturnRequestQuotationBen> {

    @Override
    public ReturnRequestQuotationBen parse(String json) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json,  ReturnRequestQuotationBen.class);
    }


}
