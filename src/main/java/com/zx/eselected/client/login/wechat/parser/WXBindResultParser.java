/*
 * Parses a bind response into code and msg only; any data object is ignored.
 */
package com.zx.eselected.client.login.wechat.parser;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.login.wechat.entity.WXBindResult;

import org.json.JSONObject;

/**
 * 微信授权绑定-解析
 */
public class WXBindResultParser implements IBaseParser<WXBindResult> {

    @Override
    public WXBindResult parse(String o) throws Exception {

        // Empty text gives null rather than an empty result.
        if (TextUtils.isEmpty(o)) return null;
        WXBindResult result = new WXBindResult();
        JSONObject object = new JSONObject(o);
        int code = object.optInt("code");
        String msg = object.optString("msg");
        result.code = code;
        result.msg = msg;
        return result;
    }
}
