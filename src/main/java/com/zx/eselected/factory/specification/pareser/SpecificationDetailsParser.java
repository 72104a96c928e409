/*
 * Turns a JSON reply into a ReturnSpecificationDetailsBen with Gson. Fields missing from the JSON
 * keep their defaults, 0 and null, and malformed JSON throws.
 */
package com.zx.eselected.factory.specification.pareser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.specification.entity.ReturnSpecificationDetailsBen;

public class SpecificationDetailsParser implements IBaseParser<ReturnSpecificationDetailsBen> {

    @Override
    public ReturnSpecificationDetailsBen parse(String json) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json, ReturnSpecificationDetailsBen.class);
    }

}
