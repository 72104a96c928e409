/*
 * Maps the raw toggle reply onto ReturnMemberCollectToggleBen with Gson, so the bean's field names
 * decide which JSON keys are read.
 */
package com.zx.eselected.client.designerwork.mycollection;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.collect.entity.ReturnMemberCollectToggleBen;

public class CollectionParser implements IBaseParser<ReturnMemberCollectToggleBen> {

    @Override
    public ReturnMemberCollectToggleBen parse(String json) throws Exception {
        Gson gson = new Gson();
        // Gson returns null for an empty body, and CollectionPresenter ignores a null result.
        ReturnMemberCollectToggleBen memberBen = gson
                .fromJson(json, ReturnMemberCollectToggleBen.class);
        return memberBen;
    }
}
