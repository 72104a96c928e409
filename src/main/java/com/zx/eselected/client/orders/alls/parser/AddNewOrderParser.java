/*
 * Decodes the create-order response string into ReturnAddNewOrderBen for
 * PurchaseManager.getAddNewOrder.
 */
package com.zx.eselected.client.orders.alls.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.orders.alls.entity.ReturnAddNewOrderBen;

//新增定制订单解析器
public class AddNewOrderParser implements IBaseParser<ReturnAddNewOrderBen> {
    /**
     * A new Gson is made per call; malformed JSON throws out of parse.
     */
    @Override
    public ReturnAddNewOrderBen parse(String result) throws Exception {
        return new Gson().fromJson(result, ReturnAddNewOrderBen.class);
    }
}
