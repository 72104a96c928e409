/*
 * Reads the response to a description-module delete into a ReturnFactoryDeleteDescrBen through
 * Gson's name-based field mapping.
 */
package com.zx.eselected.factory.publish.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.publish.entity.ReturnFactoryDeleteDescrBen;

public class FactoryDeleteDescrParser implements IBaseParser<ReturnFactoryDeleteDescrBen> {
    @Override
    public ReturnFactoryDeleteDescrBen parse(String responseBody) throws Exception {
        // If the body is not valid JSON, Gson throws, and the exception leaves parse unchanged.
        ReturnFactoryDeleteDescrBen returnFactoryDeleteDescrBen = new Gson().fromJson(responseBody, ReturnFactoryDeleteDescrBen.class);
        return returnFactoryDeleteDescrBen;
    }
}
