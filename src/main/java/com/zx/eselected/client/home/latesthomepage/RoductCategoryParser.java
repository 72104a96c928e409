/*
 * Turns the raw response JSON into a ReturnpRoductCategoryBen using a new Gson on each call.
 * Malformed JSON makes parse throw.
 */
package com.zx.eselected.client.home.latesthomepage;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

/**
 * 产品分类 总接口的解析器
 */
public class RoductCategoryParser implements IBaseParser<ReturnpRoductCategoryBen> {
    @Override
    public ReturnpRoductCategoryBen parse(String json) throws  Exception{

        return  new Gson().fromJson(json, ReturnpRoductCategoryBen.class);
    }
}
