/*
 * Parses the JSON body of a cancellation verification response into a
 * ClientCancellationVerificationResult, building a new Gson for every call.
 */
package com.zx.eselected.client.mine.clientcancellation.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.clientcancellation.entity.ClientCancellationVerificationResult;

public class ClientCancellationVerificationParser implements IBaseParser<ClientCancellationVerificationResult> {
    @Override
    public ClientCancellationVerificationResult parse(String result) throws Exception {
        // A null or empty body yields null instead of an object, so callers need a null check.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        return new Gson().fromJson(result, ClientCancellationVerificationResult.class);
    }
}
