/*
 * Turns a profile-save response body into a MeasureSideInformationResult with Gson; all three
 * manager requests use it. A null or empty body gives null.
 */
package com.zx.eselected.measure.measureinformation;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class MeasureSideInformationParser implements IBaseParser<MeasureSideInformationResult> {
    public MeasureSideInformationParser() {
    }

    @Override
    public MeasureSideInformationResult parse(String json) throws Exception {
        if(TextUtils.isEmpty(json)) return null;
        Gson gson = new Gson();
        // Malformed JSON throws from fromJson and leaves parse through its throws clause.
        MeasureSideInformationResult data = gson.fromJson(json, MeasureSideInformationResult.class);

        return data;
    }
}
