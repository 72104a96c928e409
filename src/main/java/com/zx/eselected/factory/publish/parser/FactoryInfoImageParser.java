/*
 * Converts the single-image fetch response, requested from the CLIENT_FACTORY_MINE_INFO_IMAGE
 * path, into a ReturnFactoryInfoImageBen.
 */
package com.zx.eselected.factory.publish.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.publish.entity.ReturnFactoryInfoImageBen;

public class FactoryInfoImageParser implements IBaseParser<ReturnFactoryInfoImageBen> {
    @Override
    public ReturnFactoryInfoImageBen parse(String responseBody) throws Exception {
        // Uses a fresh Gson for every body, and any bean field without a matching key stays at its
        // default.
        ReturnFactoryInfoImageBen returnFactoryInfoImageBen = new Gson().fromJson(responseBody, ReturnFactoryInfoImageBen.class);
        return returnFactoryInfoImageBen;

    }
}
