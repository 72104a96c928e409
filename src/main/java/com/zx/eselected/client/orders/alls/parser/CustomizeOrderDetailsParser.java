/*
 * Decodes the order-detail response string into ReturnCustomizeOrderDetailsBen for
 * PurchaseManager.getCustomizeOrderDetails.
 */
package com.zx.eselected.client.orders.alls.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.orders.alls.entity.ReturnCustomizeOrderDetailsBen;

//定制订单详情
public class CustomizeOrderDetailsParser implements IBaseParser<ReturnCustomizeOrderDetailsBen> {
    /**
     * A body that is not valid JSON makes fromJson throw, which leaves parse through its throws
     * clause.
     */
    @Override
    public ReturnCustomizeOrderDetailsBen parse(String result) throws Exception {
        return new Gson().fromJson(result, ReturnCustomizeOrderDetailsBen.class);
    }
}
