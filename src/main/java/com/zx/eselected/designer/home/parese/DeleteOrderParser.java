/*
 * Converts the JSON body of a delete-order response into a ReturnDeleteOrderBen through the
 * IBaseParser contract.
 */
package com.zx.eselected.designer.home.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.designer.home.entity.ReturnDeleteOrderBen;

/**
 * 删除订单的解析
 */

public class DeleteOrderParser implements IBaseParser<ReturnDeleteOrderBen> {
    @Override
    public ReturnDeleteOrderBen parse(String result) throws Exception {
        // Malformed JSON makes Gson throw, and parse passes that exception on to its caller.
        ReturnDeleteOrderBen returnDeleteOrderBen = new Gson().fromJson(result, ReturnDeleteOrderBen.class);
        return returnDeleteOrderBen;
    }
}
