/*
 * Maps the phone captcha reply text straight onto ReturnCaptchaPhoneBen with Gson, field by field
 * by name.
 */
package com.zx.eselected.client.captcha.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.captcha.entity.ReturnCaptchaPhoneBen;

public class CaptchaPhoneParser implements IBaseParser<ReturnCaptchaPhoneBen> {
    @Override
    public ReturnCaptchaPhoneBen parse(String json) throws Exception {
        // Any Gson exception is thrown from parse and so ends up in the presenter's onError.
        return new Gson().fromJson(json, ReturnCaptchaPhoneBen.class);
    }
}
