/*
 * Maps a JSON response body onto NumberAddressesResult with Gson, returning null for a null or
 * empty body.
 */
package com.zx.eselected.client.mine.statistics.parser;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.statistics.entity.NumberAddressesResult;

/**
 * 收货地址数量
 */

public class NumberAddressesParser implements IBaseParser<NumberAddressesResult> {

    @Override
    public NumberAddressesResult parse(String jsonStr) throws Exception {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        // This log runs only after the empty check, so jsonStr is non-null here and needs no
        // String.valueOf.
        Log.d("收货地址数量 ", jsonStr);
        return new Gson().fromJson(jsonStr, NumberAddressesResult.class);
    }
}
