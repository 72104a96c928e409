package com.zx.eselected.factory.home.parese;

import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.home.entity.ReturnQuotationOrderProductionOrderListBen;

public class QuotationOrderProductionOrderListParser implements IBaseParser<ReturnQuotationOrderProductionOrderListBen> {

    @Override
    public ReturnQuotationOrderProductionOrderListBen parse(String json) throws Exception {
        // The full raw response is written to the debug log on every parse, before Gson maps it.
        Log.d("已结算：", json);
        Gson gson = new Gson();
        return gson.fromJson(json, ReturnQuotationOrderProductionOrderListBen.class);
    }


}
