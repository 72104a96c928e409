/*
 * Turns a JSON page of specifications into a ReturnAllPaginatedSpecificationsListBen with Gson.
 * Gson reads the declared List element types, so the nested rows and each row's values list are
 * built as well.
 */
package com.zx.eselected.factory.specification.pareser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.specification.entity.ReturnAllPaginatedSpecificationsListBen;

public class AllPaginatedSpecificationsListParser implements IBaseParser<ReturnAllPaginatedSpecificationsListBen> {

    @Override
    public ReturnAllPaginatedSpecificationsListBen parse(String json) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json, ReturnAllPaginatedSpecificationsListBen.class);
    }

}
