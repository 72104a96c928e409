/*
 * Turns a verification response body into a MeasureCancellationVerificationResult with Gson, for
 * requests that take an IBaseParser of that type. A null or empty body yields null, not an
 * exception.
 */
package com.zx.eselected.measure.measurecancellation.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.measure.measurecancellation.entity.MeasureCancellationVerificationResult;

public class MeasureCancellationVerificationParser implements IBaseParser<MeasureCancellationVerificationResult> {
    public MeasureCancellationVerificationParser() {
    }

    @Override
    public MeasureCancellationVerificationResult parse(String json) throws Exception {
        if(TextUtils.isEmpty(json)) return null;
        Gson gson = new Gson();
        // A new Gson is built on every call, so parse keeps no state between responses. Malformed
        // JSON throws out of parse.
        MeasureCancellationVerificationResult data = gson.fromJson(json, MeasureCancellationVerificationResult.class);
        return data;
    }
}
