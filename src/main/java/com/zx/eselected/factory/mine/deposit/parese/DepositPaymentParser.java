/*
 * Turns the deposit-payment response into the shared ReturnOrderPaymentBen, first writing the raw
 * text to the debug log.
 */
package com.zx.eselected.factory.mine.deposit.parese;

import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;

public class DepositPaymentParser implements IBaseParser<ReturnOrderPaymentBen> {
    @Override
    public ReturnOrderPaymentBen parse(String json) throws Exception {
        // Logging happens before parsing, so the raw body reaches logcat even when the Gson step
        // that follows throws.
        Log.d("直升机飞抵飞机地方",json);
        return new Gson().fromJson(json, ReturnOrderPaymentBen.class);
    }
}
