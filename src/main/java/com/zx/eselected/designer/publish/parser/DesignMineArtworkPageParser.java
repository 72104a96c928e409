/*
 * Parses a response string into ReturnDesignMineArtworkPageBen with a new Gson per call, so
 * malformed JSON ends as the exception Gson throws from parse.
 */
package com.zx.eselected.designer.publish.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkPageBen;

public class DesignMineArtworkPageParser implements IBaseParser<ReturnDesignMineArtworkPageBen> {
    @Override
    public ReturnDesignMineArtworkPageBen parse(String response) throws Exception {
        return new Gson().fromJson(
                response,
                ReturnDesignMineArtworkPageBen.class
        );
    }
}
