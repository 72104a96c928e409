package com.zx.eselected.acceptance.home.parser;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingPageBen;

public class InspectingEngineerOrderInspectingPageParser implements IBaseParser<ReturnInspectingEngineerOrderInspectingPageBen> {

    @Override
    public ReturnInspectingEngineerOrderInspectingPageBen parse(String s) throws Exception {
        // Writes only a parse marker to the debug log; the page rows hold the customers' names,
        // phones and addresses.
        Log.d("验收订单状态：","parse");
        // Null or empty text yields a null result instead of reaching Gson, so callers must allow
        // null.
        if(TextUtils.isEmpty(s))
            return null;
        return new Gson().fromJson(s, ReturnInspectingEngineerOrderInspectingPageBen.class);
    }
}
