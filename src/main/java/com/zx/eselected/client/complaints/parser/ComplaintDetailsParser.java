/*
 * Decodes the complaint-details response into ReturnComplaintDetailsBen with Gson after logging
 * the raw body; a null or empty body yields null, which the presenter reports as a failure.
 */
package com.zx.eselected.client.complaints.parser;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.complaints.entity.ReturnComplaintDetailsBen;

/**
 * 投诉详情
 */
public class ComplaintDetailsParser implements IBaseParser<ReturnComplaintDetailsBen> {
    @Override
    public ReturnComplaintDetailsBen parse(String responseStr) throws Exception {
        // String.valueOf lets a null body be logged as "null" before the empty check runs.
        Log.d("投诉详情：",String.valueOf(responseStr));
        if (TextUtils.isEmpty(responseStr))
            return null;
        return new Gson().fromJson(responseStr, ReturnComplaintDetailsBen.class);
    }
}
