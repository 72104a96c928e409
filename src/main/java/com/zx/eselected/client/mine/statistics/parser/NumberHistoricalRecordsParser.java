/*
 * Maps a JSON response body onto NumberHistoricalRecordsResult with Gson, logging the raw body
 * first and returning null when it is null or empty.
 */
package com.zx.eselected.client.mine.statistics.parser;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.statistics.entity.NumberHistoricalRecordsResult;

/**
 * 查询浏览记录数量
 */

public class NumberHistoricalRecordsParser implements IBaseParser<NumberHistoricalRecordsResult> {

    @Override
    public NumberHistoricalRecordsResult parse(String jsonStr) throws Exception {
        // String.valueOf turns a null body into the text "null" so that the log call still gets a
        // message.
        Log.d("合同数量 ", String.valueOf(jsonStr));
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        return new Gson().fromJson(jsonStr, NumberHistoricalRecordsResult.class);
    }
}
