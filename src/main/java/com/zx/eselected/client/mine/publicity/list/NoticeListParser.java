/*
 * Deserialises a notice-page response body with Gson, returning null for a null or empty body
 * instead of parsing it.
 */
package com.zx.eselected.client.mine.publicity.list;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class NoticeListParser implements IBaseParser<ReturnClientPlatformNoticePageBen> {

    @Override
    public ReturnClientPlatformNoticePageBen parse(String jsonString) throws Exception {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        } else {
            Gson gson = new Gson();
            // A new Gson instance is made on each call, and malformed JSON makes fromJson throw
            // out of parse.
            ReturnClientPlatformNoticePageBen notice = gson.fromJson(jsonString, ReturnClientPlatformNoticePageBen.class);

            return notice;
        }
    }
}
