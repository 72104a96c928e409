/*
 * Turns a response body into ReturnMyFactoryDetailsBen with Gson, using a fresh Gson on each call.
 * Malformed JSON makes fromJson throw, and the exception passes out of parse.
 */
package com.zx.eselected.factory.factorydata.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.factorydata.entity.ReturnMyFactoryDetailsBen;

/**
 * 我的工厂详情解析器
 */
public class MyFactoryDetailsParser implements IBaseParser<ReturnMyFactoryDetailsBen> {
    @Override
    public ReturnMyFactoryDetailsBen parse(String content) throws Exception {
        Gson gson = new Gson();
        // Gson returns null for empty content.
        ReturnMyFactoryDetailsBen ben = gson.fromJson(content, ReturnMyFactoryDetailsBen.class);
        return ben;
    }
}
