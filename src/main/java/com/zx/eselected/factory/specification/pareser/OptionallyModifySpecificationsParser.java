/*
 * Turns a JSON reply into a RrturnOptionallyModifySpecificationsBen with Gson. Fields missing from
 * the JSON keep their defaults, 0 and null, and malformed JSON throws.
 */
package com.zx.eselected.factory.specification.pareser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.specification.entity.RrturnOptionallyModifySpecificationsBen;

public class OptionallyModifySpecificationsParser implements IBaseParser<RrturnOptionallyModifySpecificationsBen> {

    @Override
    public RrturnOptionallyModifySpecificationsBen parse(String json) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json, RrturnOptionallyModifySpecificationsBen.class);
    }

}
