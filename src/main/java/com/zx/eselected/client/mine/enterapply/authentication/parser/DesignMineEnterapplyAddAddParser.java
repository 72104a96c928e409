/*
 * Maps a response body straight onto ReturnOperationSuccessfulBen with a new Gson for each call.
 * Malformed JSON makes fromJson throw, and parse passes that exception on.
 */
package com.zx.eselected.client.mine.enterapply.authentication.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;

public class DesignMineEnterapplyAddAddParser implements IBaseParser<ReturnOperationSuccessfulBen> {
    @Override
    public ReturnOperationSuccessfulBen parse(String body) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(body, ReturnOperationSuccessfulBen.class);
    }
}
