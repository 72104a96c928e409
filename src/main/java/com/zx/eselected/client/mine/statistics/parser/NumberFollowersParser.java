/*
 * Maps a JSON response body onto NumberFollowersResult with Gson, logging the raw body and
 * returning null when it is null or empty.
 */
package com.zx.eselected.client.mine.statistics.parser;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.statistics.entity.NumberFollowersResult;

/**
 * 用户关注数量
 */

public class NumberFollowersParser implements IBaseParser<NumberFollowersResult> {

    @Override
    public NumberFollowersResult parse(String jsonStr) throws Exception {
        Log.d("用户关注数量", String.valueOf(jsonStr));
        // A null or "" body stops here, so Gson only ever sees non-empty text.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        return new Gson().fromJson(jsonStr, NumberFollowersResult.class);
    }
}
