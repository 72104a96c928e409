/*
 * Converts a JSON response body into a FactoryPhoneNumberResult through Gson, as the IBaseParser
 * the network library calls.
 */
package com.zx.eselected.factory.factorycancellation.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.factorycancellation.entity.FactoryPhoneNumberResult;

public class FactoryPhoneNumberParser implements IBaseParser<FactoryPhoneNumberResult> {

    @Override
    public FactoryPhoneNumberResult parse(String response) throws Exception {
        // Null or empty input returns null without invoking Gson; malformed JSON raises an
        // exception from fromJson.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        Gson gson = new Gson();
        FactoryPhoneNumberResult ret = gson.fromJson(response, FactoryPhoneNumberResult.class);
        return ret;
    }
}
