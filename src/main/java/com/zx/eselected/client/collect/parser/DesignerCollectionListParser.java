/*
 * Turns a response body into a ReturnDesignerCollectionListBen by Gson field mapping, with a new
 * Gson for each call; Gson returns null for an empty body.
 */
package com.zx.eselected.client.collect.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.collect.entity.ReturnDesignerCollectionListBen;

public class DesignerCollectionListParser implements IBaseParser<ReturnDesignerCollectionListBen> {
    @Override
    public ReturnDesignerCollectionListBen parse(String body) throws Exception {
        Gson g = new Gson();
        ReturnDesignerCollectionListBen b = g.fromJson(body, ReturnDesignerCollectionListBen.class);
        return b;
    }
}
