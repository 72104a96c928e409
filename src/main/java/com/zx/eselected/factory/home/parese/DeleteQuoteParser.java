/*
 * Turns the JSON reply of the quote-delete request into a ReturnDeleteQuoteBen by handing the
 * whole string to Gson.
 */
package com.zx.eselected.factory.home.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.home.entity.ReturnDeleteQuoteBen;

public class DeleteQuoteParser  implements IBaseParser<ReturnDeleteQuoteBen> {
    @Override
    public ReturnDeleteQuoteBen parse(String json) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json,  ReturnDeleteQuoteBen.class);
    }
}
