/*
 * Turns the profile-update response text into a FactorySideInformationResult with Gson.
 */
package com.zx.eselected.factory.factoryinformation;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class FactorySideInformationParser implements IBaseParser<FactorySideInformationResult> {
    @Override
    public FactorySideInformationResult parse(String response) throws Exception {
        // Null or empty text yields null, which the presenters report as an empty response.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        return new Gson().fromJson(response, FactorySideInformationResult.class);
    }
}
