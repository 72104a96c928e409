/*
 * Turns a JSON reply into a ReturnAddedSpecificationsBen with Gson, for the network library's
 * IBaseParser. Fields missing from the JSON keep their defaults (0 or null), and malformed JSON
 * throws.
 */
package com.zx.eselected.factory.specification.pareser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.specification.entity.ReturnAddedSpecificationsBen;

public class AddedSpecificationsParser implements IBaseParser<ReturnAddedSpecificationsBen> {

    @Override
    public ReturnAddedSpecificationsBen parse(String json) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json, ReturnAddedSpecificationsBen.class);
    }

}
