/*
 * Converts the paged help response body into ReturnPlatformPlatformHelpPageBen, using a Gson
 * created for each call.
 */
package com.zx.eselected.client.agreement.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpPageBen;

public class PlatformPlatformHelpPageParser implements IBaseParser<ReturnPlatformPlatformHelpPageBen> {
    @Override
    public ReturnPlatformPlatformHelpPageBen parse(String json) throws Exception {
        Gson gson = new Gson();
        // A syntax error in the body surfaces as an exception from parse rather than as a partly
        // filled bean.
        return gson.fromJson(json, ReturnPlatformPlatformHelpPageBen.class);
    }

}
