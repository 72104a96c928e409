/*
 * Turns the reply to an address save into a ReturnOperationSuccessfulBen with Gson, for
 * EditManager.getModifyAddressDta.
 */
package com.zx.eselected.client.mine.newaddress.edit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;

public class EditParser implements IBaseParser<ReturnOperationSuccessfulBen> {
    @Override
    public ReturnOperationSuccessfulBen parse(String s) throws Exception {
        // An empty or null body gives null with no parse attempt; malformed JSON makes Gson throw.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(s, ReturnOperationSuccessfulBen.class);
    }
}
