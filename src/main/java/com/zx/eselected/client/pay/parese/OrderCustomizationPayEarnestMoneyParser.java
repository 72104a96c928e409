/*
 * Deserializes the earnest-money response into ReturnOrderPaymentBen with a new Gson per call.
 * JSON syntax errors propagate out of parse to the caller.
 */
package com.zx.eselected.client.pay.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;

public class OrderCustomizationPayEarnestMoneyParser implements IBaseParser<ReturnOrderPaymentBen>  {
    @Override
    public ReturnOrderPaymentBen parse(String response) throws Exception {
        Gson gson = new Gson();
        ReturnOrderPaymentBen returnOrderCustomizationPayEarnestMoneyBen = gson.fromJson(response, ReturnOrderPaymentBen.class);
        return returnOrderCustomizationPayEarnestMoneyBen;
    }
}
