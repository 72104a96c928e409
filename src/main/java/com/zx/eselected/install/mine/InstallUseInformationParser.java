/*
 * Turns a response body into an InstallUseInformationResult with Gson, returning null for a null
 * or empty body rather than parsing it.
 */
package com.zx.eselected.install.mine;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class InstallUseInformationParser implements IBaseParser<InstallUseInformationResult> {
    @Override
    public InstallUseInformationResult parse(String s) throws Exception {
        if (TextUtils.isEmpty(s)) return null;
        return new Gson().fromJson(s, InstallUseInformationResult.class);
    }
}
