/*
 * Converts a response string to ReturnDesignMineArtworkOptionalBen with a Gson created per call,
 * letting Gson's syntax or mapping exceptions escape parse to the caller.
 */
package com.zx.eselected.designer.publish.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkOptionalBen;

public class DesignMineArtworkOptionalParser implements IBaseParser<ReturnDesignMineArtworkOptionalBen> {
    @Override
    public ReturnDesignMineArtworkOptionalBen parse(String response) throws Exception {
        return new Gson().fromJson(
                response,
                ReturnDesignMineArtworkOptionalBen.class
        );
    }
}
