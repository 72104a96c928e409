/*
 * Parses the server reply to a delete-address request into a ReturnOperationSuccessfulBen with
 * Gson; a null or empty body gives null, and malformed JSON throws to the caller.
 */
package com.zx.eselected.client.mine.address.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;

public class DeleteAddressResultParser implements IBaseParser<ReturnOperationSuccessfulBen> {
    @Override
    public ReturnOperationSuccessfulBen parse(String data) throws Exception {
        if (TextUtils.isEmpty(data)) return null;
        Gson gson = new Gson();
        ReturnOperationSuccessfulBen ParserMake = gson.fromJson(data, ReturnOperationSuccessfulBen.class);
        return ParserMake;
    }
}
