/*
 * Turns a raw response body into an InstallCancellationResult through Gson for the network
 * library's parser hook; a null or empty body gives null, not an empty result.
 */
package com.zx.eselected.install.installcancellation.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.install.installcancellation.entity.InstallCancellationResult;

public class InstallCancellationParser implements IBaseParser<InstallCancellationResult> {
    @Override
    public InstallCancellationResult parse(String s) throws Exception {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        return new Gson().fromJson(s, InstallCancellationResult.class);
    }
}
