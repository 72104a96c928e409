/*
 * Turns the JSON text of a designer list response into a ReturnDesignerListBen through Gson, for
 * use as a network request parser.
 */
package com.zx.eselected.client.search.details.fragment.design;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

/**
 * 设计师列表解析器
 */
public class DesignerListParser implements IBaseParser<ReturnDesignerListBen> {
    @Override
    public ReturnDesignerListBen parse(String data) throws Exception {
        return new Gson().fromJson(data, ReturnDesignerListBen.class);
    }
}
