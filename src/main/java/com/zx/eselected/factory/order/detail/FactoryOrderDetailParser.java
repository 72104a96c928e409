package com.zx.eselected.factory.order.detail;

import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class FactoryOrderDetailParser implements IBaseParser<FactoryOrderDetailBean> {
    @Override
    public FactoryOrderDetailBean parse(String data) throws Exception {
        // Writes only a parse marker to the debug log; the response body holds customer name, phone
        // and address.
        Log.d("FactoryOrderDetailParser","parse");
        Gson gson = new Gson();
        // Keys with no matching field are ignored. Fields absent from the JSON stay null.
        return gson.fromJson(data, FactoryOrderDetailBean.class);
    }
}
