/*
 * Maps the email captcha reply text straight onto ReturnCaptchaEmailBen with Gson, field by field
 * by name.
 */
package com.zx.eselected.client.captcha.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.captcha.entity.ReturnCaptchaEmailBen;

public class CaptchaEmailParser implements IBaseParser<ReturnCaptchaEmailBen> {
    @Override
    public ReturnCaptchaEmailBen parse(String json) throws Exception {
        // A fresh Gson is created for each reply, and any parse exception propagates to the
        // subscriber's onError.
        return new Gson().fromJson(json, ReturnCaptchaEmailBen.class);
    }
}
