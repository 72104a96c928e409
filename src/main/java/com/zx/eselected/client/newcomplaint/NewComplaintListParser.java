/*
 * Turns a raw response string into a ReturnComplaintPageBen with Gson, returning null for a null
 * or empty string instead of parsing it.
 */
package com.zx.eselected.client.newcomplaint;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.complaints.entity.ReturnComplaintPageBen;

public class NewComplaintListParser implements IBaseParser<ReturnComplaintPageBen> {
    @Override
    public ReturnComplaintPageBen parse(String jsonStr) throws Exception {
        // An empty body gives null rather than an exception, so whoever uses this parser must
        // null-check the result.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        return new Gson().fromJson(jsonStr, ReturnComplaintPageBen.class);
    }
}
