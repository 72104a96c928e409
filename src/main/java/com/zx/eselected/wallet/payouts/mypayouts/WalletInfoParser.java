/*
 * Turns the wallet-info response body into a WalletInfoBen with Gson. An empty or null body yields
 * null, and malformed JSON throws out of parse.
 */
package com.zx.eselected.wallet.payouts.mypayouts;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class WalletInfoParser implements IBaseParser<WalletInfoBen> {

    @Override
    public WalletInfoBen parse(String result) throws Exception {
        if (TextUtils.isEmpty(result)){
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(result,WalletInfoBen.class);
    }
}
