/*
 * Turns a raw response body into a DesignerCancellationVerificationResult with Gson, for the
 * network layer, which calls it through IBaseParser.
 */
package com.zx.eselected.designer.designercancellation.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.designer.designercancellation.entity.DesignerCancellationVerificationResult;

public class DesignerCancellationVerificationParser implements IBaseParser<DesignerCancellationVerificationResult> {

    @Override
    public DesignerCancellationVerificationResult parse(String response) throws Exception {
        // A null or empty body returns null; malformed JSON makes Gson throw, and that propagates
        // out through the throws Exception clause.
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        return new Gson().fromJson(response, DesignerCancellationVerificationResult.class);
    }
}
