/*
 * Turns the raw body of the captcha reply into a RenturnCaptchaPhoneBen with a new Gson instance;
 * Gson's parse exceptions escape through the declared throws.
 */
package com.zx.eselected.client.logout.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.logout.entity.RenturnCaptchaPhoneBen;

public class CodeParser implements IBaseParser<RenturnCaptchaPhoneBen> {
    @Override
    public RenturnCaptchaPhoneBen parse(String s) throws Exception {
        return new Gson().fromJson(s,RenturnCaptchaPhoneBen.class);
    }
}
