/*
 * Turns a response body into a RecommendResult with Gson; a null or empty body yields null, which
 * the presenter reports as no data.
 */
package com.zx.eselected.client.found.recommend;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class RecommendVideoParser implements IBaseParser<RecommendResult> {
    @Override
    public RecommendResult parse(String s) throws Exception {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        return new Gson().fromJson(s, RecommendResult.class);
    }
}
