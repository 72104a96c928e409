/*
 * Turns a raw JSON response into a ReturnDeleteUserRecordBen using a new Gson instance on every
 * call; any Gson parsing exception propagates through the throws clause.
 */
package com.zx.eselected.client.mine.record.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.record.entity.ReturnDeleteUserRecordBen;

public class DeleteUserRecordParser implements IBaseParser<ReturnDeleteUserRecordBen> {

    @Override
    public ReturnDeleteUserRecordBen parse(String responseData) throws Exception {
        return new Gson().fromJson(responseData, ReturnDeleteUserRecordBen.class);
    }

}
