/*
 * Maps the raw JSON with a new Gson on each call. Malformed JSON throws JsonSyntaxException out of
 * parse, and an empty string yields null.
 */
package com.zx.eselected.client.update.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.update.entity.CheckAppVersionBen;

public class CheckAppVersionParser implements IBaseParser<CheckAppVersionBen> {
    @Override
    public CheckAppVersionBen parse(String json) throws Exception {
        return new Gson().fromJson(json, CheckAppVersionBen.class);
    }
}
