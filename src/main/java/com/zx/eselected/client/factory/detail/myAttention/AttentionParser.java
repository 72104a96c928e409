/*
 * Maps the response body onto CollectionBen with Gson. Gson returns null for an empty body, and
 * AttentionPresenter reports that null as an error.
 */
package com.zx.eselected.client.factory.detail.myAttention;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class AttentionParser implements IBaseParser<CollectionBen> {
    @Override
    public CollectionBen parse(String source) throws Exception {
        Gson gson = new Gson();
        CollectionBen bean = gson.fromJson(source, CollectionBen.class);
        return bean;
    }
}
