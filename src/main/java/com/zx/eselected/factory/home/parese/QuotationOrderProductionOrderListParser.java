package com.zx.eselected.factory.home.parese;

import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.home.entity.ReturnQuotationOrderProductionOrderListBen;

public class QuotationOrderProductionOrderListParser implements IBaseParser<ReturnQuotationOrderProductionOrderListBen> {

    @Override
    public ReturnQuotationOrderProductionOrderListBen parse(String json) throws Exception {
        // Writes only a parse marker to the debug log; the response body holds the customers'
        // names, phones and addresses.
        Log.d("已结算：", "parse");
        Gson gson = new Gson();
        return gson.fromJson(json, ReturnQuotationOrderProductionOrderListBen.class);
    }


}
