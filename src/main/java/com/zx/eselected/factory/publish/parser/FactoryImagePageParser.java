/*
 * Deserialises the image page response into a ReturnFactoryImagePageBen for
 * PublishManager.getFactoryImagePage, using Gson's default field mapping.
 */
package com.zx.eselected.factory.publish.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.publish.entity.ReturnFactoryImagePageBen;

public class FactoryImagePageParser implements IBaseParser<ReturnFactoryImagePageBen> {
    @Override
    public ReturnFactoryImagePageBen parse(String responseBody) throws Exception {
        // A new Gson per call. JSON keys absent from the bean are skipped, and a malformed body
        // throws.
        ReturnFactoryImagePageBen returnFactoryImagePageBen = new Gson().fromJson(responseBody, ReturnFactoryImagePageBen.class);
        return returnFactoryImagePageBen;

    }
}
