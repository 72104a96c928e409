/*
 * Turns a response body into a ReturnVideoCollectionsListBen by Gson field mapping, with a new
 * Gson for each call; Gson returns null for an empty body.
 */
package com.zx.eselected.client.collect.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.collect.entity.ReturnVideoCollectionsListBen;

public class ReturnVideoCollectionsListParser implements IBaseParser<ReturnVideoCollectionsListBen> {
    @Override
    public ReturnVideoCollectionsListBen parse(String body) throws Exception {
        Gson g = new Gson();
        ReturnVideoCollectionsListBen b = g.fromJson(body, ReturnVideoCollectionsListBen.class);
        return b;
    }
}
