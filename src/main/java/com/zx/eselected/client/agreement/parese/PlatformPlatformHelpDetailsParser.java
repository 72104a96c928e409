/*
 * Turns the raw details response body into a ReturnPlatformPlatformHelpDetailsBen, using a fresh
 * Gson for each call.
 */
package com.zx.eselected.client.agreement.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpDetailsBen;

public class PlatformPlatformHelpDetailsParser implements IBaseParser<ReturnPlatformPlatformHelpDetailsBen> {
    @Override
    public ReturnPlatformPlatformHelpDetailsBen parse(String json) throws Exception {
        Gson gson = new Gson();
        // Malformed JSON makes Gson throw, and the exception passes out through the declared
        // Exception.
        return gson.fromJson(json, ReturnPlatformPlatformHelpDetailsBen.class);
    }
}
