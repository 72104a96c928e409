/*
 * Converts the reply to adding a description module into a ReturnFactoryDescrAddBen, the type
 * PublishManager.getFactoryDescrAdd emits.
 */
package com.zx.eselected.factory.publish.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.publish.entity.ReturnFactoryDescrAddBen;

public class FactoryDescrAddParser implements IBaseParser<ReturnFactoryDescrAddBen> {
    @Override
    public ReturnFactoryDescrAddBen parse(String responseBody) throws Exception {
        // Each call builds its own Gson, so no parser state carries over between responses.
        ReturnFactoryDescrAddBen returnFactoryDescrAddBen = new Gson().fromJson(responseBody, ReturnFactoryDescrAddBen.class);
        return returnFactoryDescrAddBen;

    }
}
