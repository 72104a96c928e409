/*
 * Deserializes the phone-number response body into InstallPhoneNumberResult with a new Gson
 * instance on each call; a null or empty body returns null instead of throwing.
 */
package com.zx.eselected.install.installcancellation.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.install.installcancellation.entity.InstallPhoneNumberResult;

public class InstallPhoneNumberParser implements IBaseParser<InstallPhoneNumberResult> {

    @Override
    public InstallPhoneNumberResult parse(String s) throws Exception {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(s, InstallPhoneNumberResult.class);
    }
}
