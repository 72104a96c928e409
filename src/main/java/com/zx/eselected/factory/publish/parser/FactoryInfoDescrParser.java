/*
 * Maps the single description-module fetch reply onto ReturnFactoryInfoDescrBen so
 * getFactoryInfoDescr can emit it.
 */
package com.zx.eselected.factory.publish.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.publish.entity.ReturnFactoryInfoDescrBen;

public class FactoryInfoDescrParser implements IBaseParser<ReturnFactoryInfoDescrBen> {
    @Override
    public ReturnFactoryInfoDescrBen parse(String responseBody) throws Exception {
        // Gson fills fields by name. Syntax errors surface as exceptions, which the throws clause
        // lets through.
        ReturnFactoryInfoDescrBen returnFactoryInfoDescrBen = new Gson().fromJson(responseBody, ReturnFactoryInfoDescrBen.class);
        return returnFactoryInfoDescrBen;

    }
}
