/*
 * Deserializes the single-order query response into ReturnInspectingEngineerOrderInspectingBen
 * with Gson; OrdersManager's order lookup uses this parser.
 */
package com.zx.eselected.acceptance.home.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingBen;

public class InspectingEngineerOrderInspectingParser implements IBaseParser<ReturnInspectingEngineerOrderInspectingBen> {
    @Override
    public ReturnInspectingEngineerOrderInspectingBen parse(String s) throws Exception {
        // A null or empty response returns null without calling Gson, so callers get null rather
        // than an exception.
        if(TextUtils.isEmpty(s))
            return null;

        return new Gson().fromJson(s,ReturnInspectingEngineerOrderInspectingBen.class);
    }
}
