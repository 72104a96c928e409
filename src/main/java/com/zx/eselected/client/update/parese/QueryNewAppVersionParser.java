/*
 * Converts the response text into QueryNewAppVersionBen using a fresh Gson. A syntax error
 * surfaces as JsonSyntaxException, and an empty body returns null.
 */
package com.zx.eselected.client.update.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.update.entity.QueryNewAppVersionBen;

public class QueryNewAppVersionParser implements IBaseParser<QueryNewAppVersionBen> {
    @Override
    public QueryNewAppVersionBen parse(String json) throws Exception {
        return new Gson().fromJson(json, QueryNewAppVersionBen.class);
    }
}
