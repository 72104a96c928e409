/*
 * Decodes the intention-payment response into ReturnOrderPaymentBen from the pay package, logging
 * the raw body first.
 */
package com.zx.eselected.client.orders.alls.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.ichaos.dm.networklib.utils.Logger;
import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;

//意向金支付返回参数解析器
public class PayIntentionParser implements IBaseParser<ReturnOrderPaymentBen> {
    @Override
    public ReturnOrderPaymentBen parse(String result) throws Exception {
        // The log runs before decoding, so the raw body is recorded even when Gson then throws on
        // it.
        Logger.i("意向金支付返回数据", result);
        return new Gson().fromJson(result, ReturnOrderPaymentBen.class);
    }
}
