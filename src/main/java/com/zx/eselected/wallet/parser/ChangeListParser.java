/*
 * Turns the change-list response body into a ReturnChangeListBen with Gson.
 */
package com.zx.eselected.wallet.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.wallet.entity.ReturnChangeListBen;

public class ChangeListParser implements IBaseParser<ReturnChangeListBen> {
    @Override
    public ReturnChangeListBen parse(String result) throws Exception {
        // A null or empty body yields null, and Gson is not called.
        if(TextUtils.isEmpty(result)){
            return null;
        }
        return new Gson().fromJson(result , ReturnChangeListBen.class);
    }
}
