/*
 * Turns the value-list reply into a ReturnSpecificationValueListBen with Gson. The rows list is
 * built from its declared element type, and it stays null if absent.
 */
package com.zx.eselected.factory.specification.pareser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.specification.entity.ReturnSpecificationValueListBen;

public class SpecificationValueListParser implements IBaseParser<ReturnSpecificationValueListBen> {

    @Override
    public ReturnSpecificationValueListBen parse(String json) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json, ReturnSpecificationValueListBen.class);
    }

}
