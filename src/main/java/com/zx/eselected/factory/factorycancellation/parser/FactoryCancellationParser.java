/*
 * Turns a JSON response body into a FactoryCancellationResult for the network library's
 * IBaseParser, using a new Gson instance on each call.
 */
package com.zx.eselected.factory.factorycancellation.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.factorycancellation.entity.FactoryCancellationResult;

public class FactoryCancellationParser implements IBaseParser<FactoryCancellationResult> {


    @Override
    public FactoryCancellationResult parse(String response) throws Exception {
        // A null or empty body yields null instead of an object; malformed JSON makes Gson throw,
        // which parse passes on.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        Gson gson = new Gson();
        FactoryCancellationResult ret = gson.fromJson(response, FactoryCancellationResult.class);
        return ret;
    }
}
