/*
 * Turns a response body into HotProductList with Gson, returning null for a null or empty body,
 * which the presenter reports as no hot products.
 */
package com.zx.eselected.client.homev4;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class HotProductListParser implements IBaseParser<HotProductList> {
    @Override
    public HotProductList parse(String json) throws Exception {
        if(TextUtils.isEmpty(json)){
            return null;
        }
        return new Gson().fromJson(json , HotProductList.class);
    }
}
