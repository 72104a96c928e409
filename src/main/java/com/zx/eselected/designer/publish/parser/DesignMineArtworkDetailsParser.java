/*
 * Deserializes a response string into ReturnDesignMineArtworkDetailsBen through a newly built Gson
 * each time, so a malformed body becomes the exception Gson throws from parse.
 */
package com.zx.eselected.designer.publish.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkDetailsBen;

public class DesignMineArtworkDetailsParser implements IBaseParser<ReturnDesignMineArtworkDetailsBen> {
    @Override
    public ReturnDesignMineArtworkDetailsBen parse(String response) throws Exception {
        return new Gson().fromJson(
                response,
                ReturnDesignMineArtworkDetailsBen.class
        );
    }
}
