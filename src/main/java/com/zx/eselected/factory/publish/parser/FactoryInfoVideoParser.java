/*
 * Reads the reply to fetching one video into a ReturnFactoryInfoVideoBen, matching JSON keys to
 * the bean's field names.
 */
package com.zx.eselected.factory.publish.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.publish.entity.ReturnFactoryInfoVideoBen;

public class FactoryInfoVideoParser implements IBaseParser<ReturnFactoryInfoVideoBen> {
    @Override
    public ReturnFactoryInfoVideoBen parse(String responseBody) throws Exception {
        // A malformed body throws from fromJson, and that exception propagates out of parse
        // unchanged.
        ReturnFactoryInfoVideoBen returnFactoryInfoVideoBen = new Gson().fromJson(responseBody, ReturnFactoryInfoVideoBen.class);
        return returnFactoryInfoVideoBen;

    }
}
