/*
 * Turns the response body of the real-name details request into a RealNameDetailsResult with Gson.
 * A null or empty body yields null instead of an exception, and the presenter reports that null as
 * an error tip.
 */
package com.zx.eselected.client.mine.certification;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

/**
 * 名称：实名认证详情（用户）
 */
public class RealNameDetailsParser implements IBaseParser<RealNameDetailsResult> {
    @Override
    public RealNameDetailsResult parse(String reqStr) throws Exception {
        if (TextUtils.isEmpty(reqStr)) {
            return null;
        } else {
            Gson gson = new Gson();
            RealNameDetailsResult realNameDetailsResult = gson.fromJson(reqStr, RealNameDetailsResult.class);
            return realNameDetailsResult;
        }
    }
}
