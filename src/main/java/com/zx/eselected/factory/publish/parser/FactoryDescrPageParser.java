/*
 * Turns a page of description modules from the response body into a ReturnFactoryDescrPageBen,
 * which holds whatever fields Gson can match by name.
 */
package com.zx.eselected.factory.publish.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.publish.entity.ReturnFactoryDescrPageBen;

public class FactoryDescrPageParser implements IBaseParser<ReturnFactoryDescrPageBen> {
    @Override
    public ReturnFactoryDescrPageBen parse(String responseBody) throws Exception {
        // Invalid JSON makes fromJson throw, and parse passes that exception on to the network
        // engine.
        ReturnFactoryDescrPageBen returnFactoryDescrPageBen = new Gson().fromJson(responseBody, ReturnFactoryDescrPageBen.class);
        return returnFactoryDescrPageBen;
    }
}
