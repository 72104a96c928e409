/*
 * Turns a details response body into a ReturnDesignArtworkDetailsBen with Gson, mapping JSON keys
 * to fields by name.
 */
package com.zx.eselected.client.found.works.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.found.works.entity.ReturnDesignArtworkDetailsBen;

public class ReturnDesignArtworkDetailsParser implements IBaseParser<ReturnDesignArtworkDetailsBen> {
    @Override
    public ReturnDesignArtworkDetailsBen parse(String source) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(source, ReturnDesignArtworkDetailsBen.class);
    }

}
