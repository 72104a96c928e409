/*
 * Parses the help list response body into ReturnPlatformPlatformHelpllistbBen, building a new Gson
 * on each call.
 */
package com.zx.eselected.client.agreement.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpllistbBen;

public class PlatformPlatformHelpllistbParser implements IBaseParser<ReturnPlatformPlatformHelpllistbBen> {
    @Override
    public ReturnPlatformPlatformHelpllistbBen parse(String json) throws Exception {
        Gson gson = new Gson();
        // Gson fills the bean by matching JSON keys to its field names unless those fields are
        // annotated, so renaming a bean field changes which key it reads.
        return gson.fromJson(json, ReturnPlatformPlatformHelpllistbBen.class);
    }


}
