/*
 * Maps the real-name-by-id response onto ReturnRealNameQueryBen with a new Gson on each call,
 * after logging the body length, which is 0 for a null body. Malformed JSON throws from fromJson.
 */
package com.zx.eselected.client.mine.enterapply.authentication.parser;

import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.enterapply.authentication.entity.ReturnRealNameQueryBen;

public class RealNameQueryParser implements IBaseParser<ReturnRealNameQueryBen> {
    @Override
    public ReturnRealNameQueryBen parse(String body) throws Exception {
        // 响应里含身份证信息，只记录长度
        Log.d("获取当前使用的实名信息2", "length=" + (body == null ? 0 : body.length()));
        Gson gson = new Gson();
        return gson.fromJson(body, ReturnRealNameQueryBen.class);
    }
}
