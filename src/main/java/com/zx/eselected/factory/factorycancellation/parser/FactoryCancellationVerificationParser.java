/*
 * Implements IBaseParser by mapping a JSON response body onto
 * FactoryCancellationVerificationResult with Gson, creating the Gson instance on each call.
 */
package com.zx.eselected.factory.factorycancellation.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.factorycancellation.entity.FactoryCancellationVerificationResult;

public class FactoryCancellationVerificationParser implements IBaseParser<FactoryCancellationVerificationResult> {


    @Override
    public FactoryCancellationVerificationResult parse(String response) throws Exception {
        // Callers get null for a null or empty body, so they must handle a missing result; Gson
        // throws on malformed JSON and the exception propagates.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        Gson gson = new Gson();
        FactoryCancellationVerificationResult ret = gson.fromJson(response, FactoryCancellationVerificationResult.class);
        return ret;
    }
}
