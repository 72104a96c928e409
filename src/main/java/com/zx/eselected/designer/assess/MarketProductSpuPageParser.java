/*
 * Turns a JSON response body into a ReturnMarketProductSpuPageBen with Gson, as the network
 * library's IBaseParser for market product pages.
 */
package com.zx.eselected.designer.assess;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.designer.assess.entity.ReturnMarketProductSpuPageBen;

public class MarketProductSpuPageParser implements IBaseParser<ReturnMarketProductSpuPageBen> {
    @Override
    public ReturnMarketProductSpuPageBen  parse(String t) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(t, ReturnMarketProductSpuPageBen.class);
    }
}
