/*
 * Decodes the add-complaint response into ReturnNewComplaintsAddedBen with Gson; a null or empty
 * body returns null, which the presenter turns into its fixed failure message.
 */
package com.zx.eselected.client.complaints.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.complaints.entity.ReturnNewComplaintsAddedBen;

/**
 * 添加新投诉
 */
public class NewComplaintsAddedParser implements IBaseParser<ReturnNewComplaintsAddedBen> {
    @Override
    public ReturnNewComplaintsAddedBen parse(String responseStr) throws Exception {
        if (TextUtils.isEmpty(responseStr))
            return null;
        return new Gson().fromJson(responseStr, ReturnNewComplaintsAddedBen.class);
    }
}
