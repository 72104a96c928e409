/*
 * Turns the raw response text of the works-collection request into a
 * ReturnDesignerCollectionListBen with Gson; the manager attaches it to the request and the
 * presenter receives its result.
 */
package com.zx.eselected.client.mine.collect.fragment.works;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.collect.entity.ReturnDesignerCollectionListBen;

public class CollectionWorksListParser implements IBaseParser<ReturnDesignerCollectionListBen> {
    @Override
    public ReturnDesignerCollectionListBen parse(String result) throws Exception {
        ReturnDesignerCollectionListBen model = null;
        Gson gson = new Gson();
        model = gson.fromJson(result, ReturnDesignerCollectionListBen.class);
        return model;
    }
}
