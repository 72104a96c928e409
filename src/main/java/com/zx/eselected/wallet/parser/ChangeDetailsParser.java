/*
 * Turns the change-details response body into a ReturnChangeDetailsBen with Gson.
 */
package com.zx.eselected.wallet.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.wallet.entity.ReturnChangeDetailsBen;

public class ChangeDetailsParser implements IBaseParser<ReturnChangeDetailsBen> {
    @Override
    public ReturnChangeDetailsBen parse(String result) throws Exception {
        // A null or empty body yields null, and Gson is not called.
        if(TextUtils.isEmpty(result)){
            return null;
        }
        return new Gson().fromJson(result , ReturnChangeDetailsBen.class);
    }
}
