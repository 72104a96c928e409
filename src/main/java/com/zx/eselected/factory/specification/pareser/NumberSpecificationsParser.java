/*
 * Turns the specification-count reply into a ReturnNumberSpecificationsBen with Gson. data must be
 * a whole number to fit the long field, and it stays 0 if absent.
 */
package com.zx.eselected.factory.specification.pareser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.specification.entity.ReturnNumberSpecificationsBen;

public class NumberSpecificationsParser implements IBaseParser<ReturnNumberSpecificationsBen> {

    @Override
    public ReturnNumberSpecificationsBen parse(String json) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json, ReturnNumberSpecificationsBen.class);
    }

}
