/*
 * Converts a response body into a MeasureUseInformationResult with Gson, mapping JSON fields onto
 * the result class. A null or empty body yields null instead of a parse attempt.
 */
package com.zx.eselected.measure.mine;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class MeasureUseInformationParser implements IBaseParser<MeasureUseInformationResult> {
    @Override
    public MeasureUseInformationResult parse(String json) throws Exception {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, MeasureUseInformationResult.class);
    }
}
