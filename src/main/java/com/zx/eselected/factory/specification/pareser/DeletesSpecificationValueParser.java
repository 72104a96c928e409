/*
 * Turns the reply to deleting a specification value into a ReturnDeletesSpecificationValueBen with
 * Gson. Missing fields keep their defaults, 0 and null, and malformed JSON throws.
 */
package com.zx.eselected.factory.specification.pareser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.specification.entity.ReturnDeletesSpecificationValueBen;

public class DeletesSpecificationValueParser implements IBaseParser<ReturnDeletesSpecificationValueBen> {

    @Override
    public ReturnDeletesSpecificationValueBen parse(String json) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json, ReturnDeletesSpecificationValueBen.class);
    }

}
