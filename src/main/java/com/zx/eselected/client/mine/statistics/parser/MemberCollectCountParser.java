/*
 * Maps a JSON response body onto MemberCollectCountResult with Gson, logging the raw body first
 * and returning null for a null or empty body.
 */
package com.zx.eselected.client.mine.statistics.parser;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.statistics.entity.MemberCollectCountResult;

/**
 * 查询用户收藏数量
 */

public class MemberCollectCountParser implements IBaseParser<MemberCollectCountResult> {

    @Override
    public MemberCollectCountResult parse(String jsonStr) throws Exception {
        // String.valueOf keeps a null body from reaching Log.d, which logs it as "null" instead.
        Log.d("收藏", String.valueOf(jsonStr));
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        return new Gson().fromJson(jsonStr, MemberCollectCountResult.class);
    }
}
