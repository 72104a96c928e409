/*
 * Parses a withdrawal response body into a WalletWithdrawalsBen with Gson, returning null for an
 * empty or null body. The presenter turns that null into a "提现失败" tip.
 */
package com.zx.eselected.wallet.payouts.mypayouts;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class WalletWithdrawalsParser implements IBaseParser<WalletWithdrawalsBen> {

    @Override
    public WalletWithdrawalsBen parse(String result) throws Exception {
        if (TextUtils.isEmpty(result)){
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(result,WalletWithdrawalsBen.class);
    }
}
