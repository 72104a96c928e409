/*
 * Deserialises a page of factory videos into ReturnFactoryVideoPageBen for
 * PublishManager.getFactoryVideoPage, mapping keys to fields by name.
 */
package com.zx.eselected.factory.publish.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.publish.entity.ReturnFactoryVideoPageBen;

public class FactoryVideoPageParser implements IBaseParser<ReturnFactoryVideoPageBen> {
    @Override
    public ReturnFactoryVideoPageBen parse(String responseBody) throws Exception {
        // Invalid JSON throws here, and the declared Exception lets it reach the caller of parse.
        ReturnFactoryVideoPageBen returnFactoryVideoPageBen = new Gson().fromJson(responseBody, ReturnFactoryVideoPageBen.class);
        return returnFactoryVideoPageBen;

    }
}
