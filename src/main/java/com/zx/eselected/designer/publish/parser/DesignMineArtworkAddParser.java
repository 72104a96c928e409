/*
 * Turns a raw response string into a ReturnDesignMineArtworkAddBen using a new Gson instance per
 * call, so malformed JSON surfaces as the exception Gson throws from parse.
 */
package com.zx.eselected.designer.publish.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkAddBen;

public class DesignMineArtworkAddParser implements IBaseParser<ReturnDesignMineArtworkAddBen> {
    @Override
    public ReturnDesignMineArtworkAddBen parse(String response) throws Exception {
        return new Gson().fromJson(
                response,
                ReturnDesignMineArtworkAddBen.class
        );
    }
}
