/*
 * Deserializes the payment-result response into ReturnPaymentResultQueryBen with a new Gson per
 * call. JSON syntax errors propagate out of parse to the caller.
 */
package com.zx.eselected.client.pay.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.pay.entity.ReturnPaymentResultQueryBen;

public class PaymentResultQueryParser implements IBaseParser<ReturnPaymentResultQueryBen> {
    @Override
    public ReturnPaymentResultQueryBen parse(String response) throws Exception {
        Gson gson = new Gson();
        ReturnPaymentResultQueryBen returnPaymentResultQueryBen = gson.fromJson(response, ReturnPaymentResultQueryBen.class);
        return returnPaymentResultQueryBen;
    }
}
