/*
 * Maps the withdrawal-detail body to a CashOutDetaillBen with Gson, and returns null for a null or
 * empty body instead of parsing it.
 */
package com.zx.eselected.wallet.payouts.detail;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

/**
 * 提现解决详情解析
 * */
public class CashOutDetaillParser  implements IBaseParser<CashOutDetaillBen> {
    @Override
    public CashOutDetaillBen parse(String result) throws Exception {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        return new Gson().fromJson(result, CashOutDetaillBen.class);
    }
}
