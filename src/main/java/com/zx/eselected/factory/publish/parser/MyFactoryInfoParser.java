/*
 * Converts the reply from the factory-info POST into a ReturnMyFactoryInfoBen through Gson's
 * name-based mapping.
 */
package com.zx.eselected.factory.publish.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.publish.entity.ReturnMyFactoryInfoBen;

public class MyFactoryInfoParser implements IBaseParser<ReturnMyFactoryInfoBen> {
    @Override
    public ReturnMyFactoryInfoBen parse(String responseBody) throws Exception {
        // A fresh Gson is created per response, and missing keys leave the bean's fields at their
        // defaults.
        ReturnMyFactoryInfoBen returnMyFactoryInfoBen = new Gson().fromJson(responseBody, ReturnMyFactoryInfoBen.class);
        return returnMyFactoryInfoBen;
    }
}
