/*
 * Turns the code-request reply body into a SendTextMessageResult with Gson. An empty or null body
 * yields null rather than an exception.
 */
package com.zx.eselected.client.bindphone;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class SendTextMessageParser implements IBaseParser<SendTextMessageResult> {

    @Override
    public SendTextMessageResult parse(String response) throws Exception {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        return new Gson().fromJson(response, SendTextMessageResult.class);
    }
}
