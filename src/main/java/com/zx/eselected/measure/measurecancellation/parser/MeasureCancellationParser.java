/*
 * Turns a JSON response body into a MeasureCancellationResult with Gson, for any request that
 * accepts an IBaseParser of that type. A null or empty body returns null before Gson is touched.
 */
package com.zx.eselected.measure.measurecancellation.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.measure.measurecancellation.entity.MeasureCancellationResult;

public class MeasureCancellationParser implements IBaseParser<MeasureCancellationResult> {
    public MeasureCancellationParser() {
    }

    @Override
    public MeasureCancellationResult parse(String json) throws Exception {
        if(TextUtils.isEmpty(json)) return null;
        Gson gson = new Gson();
        // Malformed JSON makes fromJson throw, and parse lets that exception propagate through its
        // throws clause instead of returning null.
        MeasureCancellationResult data = gson.fromJson(json, MeasureCancellationResult.class);
        return data;
    }
}
