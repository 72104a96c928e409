/*
 * Turns a response body into a ReturnMemberCollectToggleBen by Gson field mapping, with a new Gson
 * for each call; Gson returns null for an empty body.
 */
package com.zx.eselected.client.collect.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.collect.entity.ReturnMemberCollectToggleBen;

public class ReturnMemberCollectToggleParser implements IBaseParser<ReturnMemberCollectToggleBen> {
    @Override
    public ReturnMemberCollectToggleBen parse(String body) throws Exception {
        Gson g = new Gson();
        ReturnMemberCollectToggleBen b = g.fromJson(body, ReturnMemberCollectToggleBen.class);
        return b;
    }
}
