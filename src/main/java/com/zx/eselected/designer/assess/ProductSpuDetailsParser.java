/*
 * Turns a JSON response body into a ReturnProductSpuDetailsBen with Gson, as the network library's
 * IBaseParser for product detail responses.
 */
package com.zx.eselected.designer.assess;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.designer.assess.entity.ReturnProductSpuDetailsBen;

public class ProductSpuDetailsParser implements IBaseParser<ReturnProductSpuDetailsBen> {
    @Override
    public ReturnProductSpuDetailsBen parse(String t) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(t, ReturnProductSpuDetailsBen.class);
    }
}
