/*
 * Turns the raw order detail response text into an OrderDetailBean with Gson, creating a fresh
 * Gson per call.
 */
package com.zx.eselected.client.order.detail;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class OrderDetailParser implements IBaseParser<OrderDetailBean> {

    @Override
    public OrderDetailBean parse(String s) throws Exception {
        return new Gson().fromJson(s,OrderDetailBean.class);
    }
}
