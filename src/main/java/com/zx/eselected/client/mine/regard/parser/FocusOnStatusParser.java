/*
 * Maps a JSON response body onto ReturnFocusOnStatusBen with Gson, and returns null instead when
 * the body is missing.
 */
package com.zx.eselected.client.mine.regard.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.regard.entity.ReturnFocusOnStatusBen;

public class FocusOnStatusParser implements IBaseParser<ReturnFocusOnStatusBen> {

    @Override
    public ReturnFocusOnStatusBen parse(String jsonStr) throws Exception {
        // TextUtils.isEmpty is true for both null and "", so either one yields null and Gson is
        // never called.
        if(TextUtils.isEmpty(jsonStr)){
            return null;
        }
        return new Gson().fromJson(jsonStr, ReturnFocusOnStatusBen.class);
    }
}
