/*
 * Converts a JSON response string into ReturnRecordsWorksBen with a fresh Gson per call; any Gson
 * parsing exception passes straight through to the caller.
 */
package com.zx.eselected.client.mine.record.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.record.entity.ReturnRecordsWorksBen;

public class RecordsWorksParser implements IBaseParser<ReturnRecordsWorksBen> {

    @Override
    public ReturnRecordsWorksBen parse(String responseData) throws Exception {
        return new Gson().fromJson(responseData, ReturnRecordsWorksBen.class);
    }

}
