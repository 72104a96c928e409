/*
 * Logs the raw profile-update reply, then maps it to an AcceptanceModificationsResult with Gson; a
 * null or empty body yields null instead of an object.
 */
package com.zx.eselected.acceptance.acceptorinformation;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class AcceptanceEngineerMemberEditorParser implements IBaseParser<AcceptanceModificationsResult>{
    @Override
    public AcceptanceModificationsResult parse(String json) throws Exception {
        Log.d("验收端返回1",String.valueOf(json));
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, AcceptanceModificationsResult.class);
    }
}
