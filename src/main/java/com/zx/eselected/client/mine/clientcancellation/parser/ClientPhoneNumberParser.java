/*
 * Maps a JSON response string onto a ClientPhoneNumberResult using a new Gson instance per call.
 */
package com.zx.eselected.client.mine.clientcancellation.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.clientcancellation.entity.ClientPhoneNumberResult;

public class ClientPhoneNumberParser implements IBaseParser<ClientPhoneNumberResult> {
    @Override
    public ClientPhoneNumberResult parse(String result) throws Exception {
        // Empty or null input returns null before Gson runs, which callers must treat as no data.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        return new Gson().fromJson(result, ClientPhoneNumberResult.class);
    }
}
