/*
 * Turns a JSON response string into a ClientCancellationResult, building a new Gson instance on
 * every call.
 */
package com.zx.eselected.client.mine.clientcancellation.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.clientcancellation.entity.ClientCancellationResult;

public class ClientCancellationParser implements IBaseParser<ClientCancellationResult> {
    @Override
    public ClientCancellationResult parse(String result) throws Exception {
        // Null or empty input returns null before Gson runs, so callers must handle a null result.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        return new Gson().fromJson(result, ClientCancellationResult.class);
    }
}
