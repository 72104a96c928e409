/*
 * Turns a raw response string into a ReturnNewComplaintsAddedBen with Gson, returning null for a
 * null or empty string instead of parsing it.
 */
package com.zx.eselected.client.newcomplaint;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.complaints.entity.ReturnNewComplaintsAddedBen;

public class NewComplaintsParser implements IBaseParser<ReturnNewComplaintsAddedBen> {
    @Override
    public ReturnNewComplaintsAddedBen parse(String jsonStr) throws Exception {
        // An empty body gives null rather than an exception, so the subscriber must null-check the
        // value it receives.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        return new Gson().fromJson(jsonStr, ReturnNewComplaintsAddedBen.class);
    }
}
