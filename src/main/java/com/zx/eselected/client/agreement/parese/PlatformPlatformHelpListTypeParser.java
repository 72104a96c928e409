/*
 * Maps the type-list response body onto ReturnPlatformPlatformHelpListTypeBen, creating a new Gson
 * for each parse.
 */
package com.zx.eselected.client.agreement.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpListTypeBen;

public class PlatformPlatformHelpListTypeParser  implements IBaseParser<ReturnPlatformPlatformHelpListTypeBen> {
    @Override
    public ReturnPlatformPlatformHelpListTypeBen parse(String json) throws Exception {
        Gson gson = new Gson();
        // Gson skips JSON fields that have no matching bean field, and bean fields missing from
        // the JSON stay at their defaults.
        return gson.fromJson(json, ReturnPlatformPlatformHelpListTypeBen.class);
    }

}
