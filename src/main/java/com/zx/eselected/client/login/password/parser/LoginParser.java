/*
 * Turns a raw reply into a ReturnLoginBen with a fresh Gson per call; malformed JSON throws to the
 * caller, and Gson returns null for empty input.
 */
package com.zx.eselected.client.login.password.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.login.password.entity.ReturnLoginBen;

/**
 * 登录结果解析
 */
public class LoginParser implements IBaseParser<ReturnLoginBen> {


    /**
     * 利用Gson解析json
     */
    @Override
    public ReturnLoginBen parse(String json) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json, ReturnLoginBen.class);
    }
}
