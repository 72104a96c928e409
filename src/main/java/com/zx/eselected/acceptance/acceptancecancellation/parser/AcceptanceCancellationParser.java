/*
 * Turns the account-cancellation reply body into an AcceptanceCancellationResult with Gson,
 * returning null for a null or empty body; malformed JSON makes parse throw to its caller.
 */
package com.zx.eselected.acceptance.acceptancecancellation.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.acceptance.acceptancecancellation.entity.AcceptanceCancellationResult;

/**
 * 解析-注销账户
 */
public class AcceptanceCancellationParser implements IBaseParser<AcceptanceCancellationResult> {
    @Override
    public AcceptanceCancellationResult parse(String json) throws Exception {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, AcceptanceCancellationResult.class);
    }
}
