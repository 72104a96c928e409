/*
 * Decodes the complaint-page response into ReturnComplaintPageBen with Gson after logging it; null
 * or empty input returns null without logging, and the presenter treats that null as a failed
 * fetch.
 */
package com.zx.eselected.client.complaints.parser;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.complaints.entity.ReturnComplaintPageBen;

/**
 * 投诉列表
 */
public class ComplaintPageParser implements IBaseParser<ReturnComplaintPageBen> {
    @Override
    public ReturnComplaintPageBen parse(String responseStr) throws Exception {
        if (TextUtils.isEmpty(responseStr))
            return null;
        Log.d("投诉列表：",responseStr);
        return new Gson().fromJson(responseStr, ReturnComplaintPageBen.class);
    }
}
