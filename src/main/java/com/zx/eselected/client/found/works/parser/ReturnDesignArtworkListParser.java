/*
 * Turns a list response body into a ReturnDesignArtworkListBen with Gson, mapping JSON keys to the
 * entity's fields by name.
 */
package com.zx.eselected.client.found.works.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.found.works.entity.ReturnDesignArtworkListBen;

/**
 * 接口返回数据解析类
 */

public class ReturnDesignArtworkListParser implements IBaseParser<ReturnDesignArtworkListBen> {
    @Override
    public ReturnDesignArtworkListBen parse(String source) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(source, ReturnDesignArtworkListBen.class);
    }

}
