/*
 * Turns a profile-save response body into a DesignerSideInformationResult with Gson, for the
 * network layer's IBaseParser.
 */
package com.zx.eselected.designer.designerinformation;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class DesignerSideInformationParser implements IBaseParser<DesignerSideInformationResult> {

    @Override
    public DesignerSideInformationResult parse(String response) throws Exception {
        // Null or empty text gives null; malformed JSON makes Gson throw, which parse passes on.
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        return new Gson().fromJson(response, DesignerSideInformationResult.class);
    }
}
