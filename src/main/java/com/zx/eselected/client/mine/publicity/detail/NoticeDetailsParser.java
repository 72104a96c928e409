/*
 * Turns a notice-details response body into an object with Gson.
 */
package com.zx.eselected.client.mine.publicity.detail;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class NoticeDetailsParser implements IBaseParser<ReturnClientPlatformNoticeDetailsBen> {

    @Override
    public ReturnClientPlatformNoticeDetailsBen parse(String jsonString) throws Exception {
        // TextUtils.isEmpty is true for null or zero length, so such a body yields null and Gson
        // is never called.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        } else {
            Gson gson = new Gson();
           // If the JSON is malformed, fromJson throws out of parse, as its throws clause allows.
           ReturnClientPlatformNoticeDetailsBen notice= gson.fromJson(jsonString, ReturnClientPlatformNoticeDetailsBen.class);

            return notice;
        }
    }
}
