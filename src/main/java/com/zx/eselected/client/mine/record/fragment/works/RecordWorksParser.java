/*
 * Turns the raw JSON body of the works-record response into a ReturnRecordsWorksBen with Gson,
 * building a new Gson on every call. A malformed body makes fromJson throw, and the exception
 * propagates to the caller.
 */
package com.zx.eselected.client.mine.record.fragment.works;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.record.entity.ReturnRecordsWorksBen;

public class RecordWorksParser implements IBaseParser<ReturnRecordsWorksBen> {

    @Override
    public ReturnRecordsWorksBen parse(String json) throws Exception {
        Gson g = new Gson();
        return g.fromJson(json,ReturnRecordsWorksBen.class);
    }
}
