/*
 * Logs the raw phone-number check reply, then maps it to an AcceptancePhoneNumberResult with Gson;
 * a null or empty body returns null, and String.valueOf makes a null body log as the text null.
 */
package com.zx.eselected.acceptance.acceptancecancellation.parser;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.acceptance.acceptancecancellation.entity.AcceptancePhoneNumberResult;

public class AcceptancePhoneNumberParser implements IBaseParser<AcceptancePhoneNumberResult> {
    @Override
    public AcceptancePhoneNumberResult parse(String json) throws Exception {
        Log.d("验证绑定手机号：",String.valueOf(json));
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, AcceptancePhoneNumberResult.class);
    }
}
