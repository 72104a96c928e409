/*
 * Turns a response body into a ReturnFactoryRecordsBen with a new Gson per call; malformed JSON
 * makes parse throw.
 */
package com.zx.eselected.client.mine.record.fragment.factory;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.record.entity.ReturnFactoryRecordsBen;

public class FactoryRecordsParser implements IBaseParser<ReturnFactoryRecordsBen> {
    @Override
    public ReturnFactoryRecordsBen parse(String s) throws Exception {
        return new Gson().fromJson(s,ReturnFactoryRecordsBen.class);
    }
}
