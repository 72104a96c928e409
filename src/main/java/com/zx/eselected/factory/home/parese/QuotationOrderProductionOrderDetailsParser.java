/*
 * Converts a production order details reply into ReturnQuotationOrderProductionOrderDetailsBen
 * with a new Gson on each call, so parse keeps no state between responses.
 */
package com.zx.eselected.factory.home.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.home.entity.ReturnQuotationOrderProductionOrderDetailsBen;

public class QuotationOrderProductionOrderDetailsParser implements IBaseParser<ReturnQuotationOrderProductionOrderDetailsBen> {

    @Override
    public ReturnQuotationOrderProductionOrderDetailsBen parse(String json) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json, ReturnQuotationOrderProductionOrderDetailsBen.class);
    }


}
