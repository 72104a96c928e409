/*
 * Turns a JSON reply into a ReturnOptionalSpecificationValuesBen with Gson. Fields missing from
 * the JSON keep their defaults, 0 and null, and malformed JSON throws.
 */
package com.zx.eselected.factory.specification.pareser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.specification.entity.ReturnOptionalSpecificationValuesBen;

public class OptionalSpecificationValuesParser implements IBaseParser<ReturnOptionalSpecificationValuesBen> {

    @Override
    public ReturnOptionalSpecificationValuesBen parse(String json) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json, ReturnOptionalSpecificationValuesBen.class);
    }

}
