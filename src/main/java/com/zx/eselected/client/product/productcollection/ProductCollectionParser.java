/*
 * Turns the toggle response body into a ReturnMemberCollectToggleBen with Gson. A null or empty
 * body yields null instead of a parse error, and callers must handle that null.
 */
package com.zx.eselected.client.product.productcollection;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.collect.entity.ReturnMemberCollectToggleBen;

/**
 * 产品收藏的解析类
 */
public class ProductCollectionParser implements IBaseParser<ReturnMemberCollectToggleBen> {
    @Override
    public ReturnMemberCollectToggleBen parse(String json) throws Exception {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, ReturnMemberCollectToggleBen.class);
    }
}
