/*
 * Maps a JSON response body onto ContractQuantityResult with Gson, logging the raw body first and
 * returning null when it is null or empty.
 */
package com.zx.eselected.client.mine.statistics.parser;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.statistics.entity.ContractQuantityResult;

/**
 * 合同数量
 */

public class ContractQuantityParser implements IBaseParser<ContractQuantityResult> {

    @Override
    public ContractQuantityResult parse(String jsonStr) throws Exception {
        // String.valueOf turns a null body into the text "null" for the log call.
        Log.d("查询用户历史记录", String.valueOf(jsonStr));
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        return new Gson().fromJson(jsonStr, ContractQuantityResult.class);
    }
}
