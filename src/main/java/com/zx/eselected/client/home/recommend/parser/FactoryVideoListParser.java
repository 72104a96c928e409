/*
 * Turns a response body into a ReturnFactoryVideoListBen using Gson.
 */
package com.zx.eselected.client.home.recommend.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.home.recommend.entity.ReturnFactoryVideoListBen;

public class FactoryVideoListParser implements IBaseParser<ReturnFactoryVideoListBen> {
    @Override
    public ReturnFactoryVideoListBen parse(String s) throws Exception {
        // Creates a new Gson on each call; malformed JSON throws out of parse.
        return new Gson().fromJson(s,ReturnFactoryVideoListBen.class);
    }
}
