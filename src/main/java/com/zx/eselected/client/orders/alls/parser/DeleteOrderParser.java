/*
 * Decodes the delete-order response string into ReturnDeleteOrderBen for
 * PurchaseManager.getDeleteOrder.
 */
package com.zx.eselected.client.orders.alls.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.orders.alls.entity.ReturnDeleteOrderBen;

//删除定制订单解析器
public class DeleteOrderParser implements IBaseParser<ReturnDeleteOrderBen> {
    /**
     * Gson fills the entity by field name; a new Gson is made on each call.
     */
    @Override
    public ReturnDeleteOrderBen parse(String result) throws Exception {
        return new Gson().fromJson(result, ReturnDeleteOrderBen.class);
    }
}
