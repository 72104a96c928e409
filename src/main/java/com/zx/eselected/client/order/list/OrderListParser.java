/*
 * Turns one response body into an OrderListBean with a new Gson per call. Malformed JSON or
 * mismatched field types throw out of parse.
 */
package com.zx.eselected.client.order.list;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class OrderListParser implements IBaseParser<OrderListBean> {
    @Override
    public OrderListBean parse(String s) throws Exception {
        Gson gson = new Gson();
        OrderListBean ret = gson.fromJson(s, OrderListBean.class);
        return ret;
    }
}
