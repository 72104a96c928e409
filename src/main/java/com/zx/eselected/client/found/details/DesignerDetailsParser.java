/*
 * Turns response text into a DesignerDetailsResult with Gson. Null or empty text returns null
 * without any parsing.
 */
package com.zx.eselected.client.found.details;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class DesignerDetailsParser implements IBaseParser<DesignerDetailsResult> {

    @Override
    public DesignerDetailsResult parse(@NonNull String data) throws Exception {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        Gson gson = new Gson();
        // Gson throws on malformed JSON, and that exception leaves through the throws clause.
        return gson.fromJson(data,DesignerDetailsResult.class);
    }
}
