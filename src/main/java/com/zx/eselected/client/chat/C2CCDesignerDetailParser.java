/*
 * Parses a designer-detail response body into DesignerDetailsBen with Gson.
 */
package com.zx.eselected.client.chat;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class C2CCDesignerDetailParser implements IBaseParser<DesignerDetailsBen> {
    @Override
    public DesignerDetailsBen parse(String s) throws Exception {
        // A null or empty body returns null, so callers must check the result for null.
        if (TextUtils.isEmpty(s)) {
            return null;
        }

        return new Gson().fromJson(s, DesignerDetailsBen.class);
    }
}
