/*
 * Maps the verification-code reply body to an AcceptanceCancellationVerificationResult with a new
 * Gson instance per call; a null or empty body yields null, and malformed JSON makes parse throw.
 */
package com.zx.eselected.acceptance.acceptancecancellation.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.acceptance.acceptancecancellation.entity.AcceptanceCancellationVerificationResult;

public class AcceptanceCancellationVerificationParser implements IBaseParser<AcceptanceCancellationVerificationResult> {
    @Override
    public AcceptanceCancellationVerificationResult parse(String json) throws Exception {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, AcceptanceCancellationVerificationResult.class);
    }
}
