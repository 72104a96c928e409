/*
 * Logs the raw response and converts its JSON with Gson into a FactoryUserDetailsResult for the
 * request built by FactoryUserDetailsManager.
 */
package com.zx.eselected.factory.mine;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class FactoryUserDetailsParser implements IBaseParser<FactoryUserDetailsResult> {

    @Override
    public FactoryUserDetailsResult parse(String response) throws Exception {
        Log.d("获取工厂信息详细信息",String.valueOf(response));
        // A null or empty body yields null instead of a parsed object; malformed JSON makes Gson
        // throw, and parse passes that exception on.
        if(TextUtils.isEmpty(response)) return null;
        Gson gson = new Gson();
        FactoryUserDetailsResult result = gson.fromJson(response, FactoryUserDetailsResult.class);
        return result;
    }

}
