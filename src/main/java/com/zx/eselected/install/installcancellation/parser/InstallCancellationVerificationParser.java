/*
 * Maps a verification response body onto InstallCancellationVerificationResult with Gson; a null
 * or empty body returns null, so callers must handle a missing result before reading its fields.
 */
package com.zx.eselected.install.installcancellation.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.install.installcancellation.entity.InstallCancellationVerificationResult;

public class InstallCancellationVerificationParser implements IBaseParser<InstallCancellationVerificationResult> {
    @Override
    public InstallCancellationVerificationResult parse(String s) throws Exception {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        return new Gson().fromJson(s, InstallCancellationVerificationResult.class);
    }
}
