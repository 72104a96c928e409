/*
 * Converts the response text into AcceptanceUseInformationResult with Gson; null or empty text
 * yields null instead of an object.
 */
package com.zx.eselected.acceptance.mine;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

/**
 * 验收工程师用户信息数据解析类
 */
public class AcceptanceUseInformationParser implements IBaseParser<AcceptanceUseInformationResult> {

    @Override
    public AcceptanceUseInformationResult parse(String json) throws Exception {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // A new Gson is made on each call, so the parser keeps no state between responses.
        Gson gson = new Gson();
        return gson.fromJson(json, AcceptanceUseInformationResult.class);
    }

}
