/*
 * Maps a response string onto ReturnDesignMineArtworkDeleteBen with a fresh Gson on each call, and
 * lets any Gson parsing exception propagate out of parse unchanged.
 */
package com.zx.eselected.designer.publish.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkDeleteBen;

public class DesignMineArtworkDeleteParser implements IBaseParser<ReturnDesignMineArtworkDeleteBen> {
    @Override
    public ReturnDesignMineArtworkDeleteBen parse(String response) throws Exception {
        return new Gson().fromJson(
                response,
                ReturnDesignMineArtworkDeleteBen.class
        );
    }
}
