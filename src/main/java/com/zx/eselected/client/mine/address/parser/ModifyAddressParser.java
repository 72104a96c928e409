/*
 * Parses the reply to an edit-address request into a ReturnOperationSuccessfulBen with Gson,
 * returning null for a null or empty body.
 */
package com.zx.eselected.client.mine.address.parser;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;

//修改地址
public class ModifyAddressParser implements IBaseParser<ReturnOperationSuccessfulBen> {
    @Override
    public ReturnOperationSuccessfulBen parse(String data) throws Exception {
        if (TextUtils.isEmpty(data)) return null;
        // Writes the whole raw reply to the debug log before it is parsed.
        Log.d("修改地址报错1：",data);
        Gson gson = new Gson();
        ReturnOperationSuccessfulBen ParserMake = gson.fromJson(data, ReturnOperationSuccessfulBen.class);
        return ParserMake;
    }
}
