/*
 * Decodes the modify-order response string into ReturnOptionallyModifyOrderBen for
 * PurchaseManager.getOptionallyModifyOrder.
 */
package com.zx.eselected.client.orders.alls.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.orders.alls.entity.ReturnOptionallyModifyOrderBen;

//修改定制订单解析器
public class OptionallyModifyOrderParser implements IBaseParser<ReturnOptionallyModifyOrderBen> {
    /**
     * Gson maps fields by name; invalid JSON throws out of parse.
     */
    @Override
    public ReturnOptionallyModifyOrderBen parse(String result) throws Exception {
        return new Gson().fromJson(result, ReturnOptionallyModifyOrderBen.class);
    }
}
