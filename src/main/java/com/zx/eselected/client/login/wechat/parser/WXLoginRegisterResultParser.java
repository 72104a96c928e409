/*
 * Parses the login/register response: code and msg from the top level, then requirePhone and token
 * from data when that object is present.
 */
package com.zx.eselected.client.login.wechat.parser;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.login.wechat.entity.WXLoginRegisterResult;

import org.json.JSONObject;

/**
 * 微信授权注册登录-解析
 */
public class WXLoginRegisterResultParser implements IBaseParser<WXLoginRegisterResult> {

    @Override
    public WXLoginRegisterResult parse(String o) throws Exception {
        // Null or empty text returns null, which the presenter shows as a generic failure.
        if (TextUtils.isEmpty(o)) return null;

        JSONObject json = new JSONObject(o);

        WXLoginRegisterResult result = new WXLoginRegisterResult();
        int code = json.optInt("code");
        String msg = json.optString("msg");
        result.code = code;
        result.msg = msg;
        JSONObject wxLoginRegisterResultData = json.optJSONObject("data");
        // When data is missing, requirePhone stays false and token stays null.
        if (wxLoginRegisterResultData == null) return result;

        result.requirePhone = wxLoginRegisterResultData.optBoolean("requirePhone");
        result.token = wxLoginRegisterResultData.optString("token");

        return result;
    }
}
