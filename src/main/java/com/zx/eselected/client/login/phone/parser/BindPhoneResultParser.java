/*
 * Turns the bind-phone response text into a BindPhoneResult by copying the top-level code and msg.
 * Empty or null text gives null. Malformed JSON throws from the JSONObject constructor. A missing
 * code reads as 0 through optInt.
 */
package com.zx.eselected.client.login.phone.parser;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.login.phone.entity.BindPhoneResult;

import org.json.JSONObject;

public class BindPhoneResultParser implements IBaseParser<BindPhoneResult> {

    public BindPhoneResultParser() {
    }

    @Override
    public BindPhoneResult parse(String data) throws Exception {
        if (TextUtils.isEmpty(data))
            return null;
        BindPhoneResult result = new BindPhoneResult();

        JSONObject jsonObj = new JSONObject(data);
        int code = jsonObj.optInt("code");
        String msg = jsonObj.optString("msg");

        result.code = code;
        result.msg = msg;

        return result;
    }

}
