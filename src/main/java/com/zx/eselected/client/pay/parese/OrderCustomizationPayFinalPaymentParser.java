/*
 * Deserializes the final-payment response into the same ReturnOrderPaymentBen type as the
 * earnest-money call, with a new Gson per call. JSON syntax errors propagate out of parse.
 */
package com.zx.eselected.client.pay.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;

public class OrderCustomizationPayFinalPaymentParser implements IBaseParser<ReturnOrderPaymentBen> {
    @Override
    public ReturnOrderPaymentBen parse(String response) throws Exception {
        Gson gson = new Gson();
        ReturnOrderPaymentBen returnOrderCustomizationPayFinalPaymentBen = gson.fromJson(response, ReturnOrderPaymentBen.class);
        return returnOrderCustomizationPayFinalPaymentBen;
    }
}
