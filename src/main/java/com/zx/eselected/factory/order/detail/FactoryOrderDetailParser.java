package com.zx.eselected.factory.order.detail;

import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class FactoryOrderDetailParser implements IBaseParser<FactoryOrderDetailBean> {
    @Override
    public FactoryOrderDetailBean parse(String data) throws Exception {
        // Writes the whole response body, including customer name, phone and address, to the debug
        // log.
        Log.d("FactoryOrderDetailParser","parse: " + data);
        Gson gson = new Gson();
        // Keys with no matching field are ignored. Fields absent from the JSON stay null.
        return gson.fromJson(data, FactoryOrderDetailBean.class);
    }
}
