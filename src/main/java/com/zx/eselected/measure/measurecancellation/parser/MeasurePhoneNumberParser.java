/*
 * Turns a phone-number response body into a MeasurePhoneNumberResult with Gson, for requests that
 * take an IBaseParser of that type. A null or empty body gives null.
 */
package com.zx.eselected.measure.measurecancellation.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.measure.measurecancellation.entity.MeasurePhoneNumberResult;

public class MeasurePhoneNumberParser implements IBaseParser<MeasurePhoneNumberResult> {
    public MeasurePhoneNumberParser() {
    }

    @Override
    public MeasurePhoneNumberResult parse(String json) throws Exception {
        if(TextUtils.isEmpty(json)) return null;
        Gson gson = new Gson();
        // Malformed JSON is not caught here; the exception from fromJson leaves parse through its
        // throws clause.
        MeasurePhoneNumberResult data = gson.fromJson(json, MeasurePhoneNumberResult.class);
        return data;
    }
}
