/*
 * Decodes the cancel-order response string into ReturnCancellationOrderBen for
 * CancellationOrderManager.getCancellationOrder.
 */
package com.zx.eselected.client.orders.alls.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.orders.alls.entity.ReturnCancellationOrderBen;

public class CancellationOrderParser implements IBaseParser<ReturnCancellationOrderBen> {
    /**
     * Gson maps fields by name, so unknown response fields are skipped and missing ones keep their
     * defaults.
     */
    @Override
    public ReturnCancellationOrderBen parse(String result) throws Exception {
        return new Gson().fromJson(result,ReturnCancellationOrderBen.class);
    }
}
