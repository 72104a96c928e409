/*
 * Deserializes a JSON response into ReturnFactoryRecordsBen using a new Gson object for each call;
 * Gson parsing errors are not caught and propagate to the caller.
 */
package com.zx.eselected.client.mine.record.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.record.entity.ReturnFactoryRecordsBen;

public class FactoryRecordsParser implements IBaseParser<ReturnFactoryRecordsBen> {

    @Override
    public ReturnFactoryRecordsBen parse(String responseData) throws Exception {
        return new Gson().fromJson(responseData, ReturnFactoryRecordsBen.class);
    }

}
