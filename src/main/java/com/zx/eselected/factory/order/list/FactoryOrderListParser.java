/*
 * Turns the raw response text into a FactoryOrderListBean with Gson, matching keys to fields by
 * name; malformed JSON makes parse throw.
 */
package com.zx.eselected.factory.order.list;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class FactoryOrderListParser implements IBaseParser<FactoryOrderListBean> {
    @Override
    public FactoryOrderListBean parse(String data) throws Exception {
        FactoryOrderListBean orders = new Gson().fromJson(data, FactoryOrderListBean.class);
        return orders;
    }
}
