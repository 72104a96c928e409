/*
 * Maps a JSON response string onto ReturmDesignerRecordBen with a new Gson per call, letting any
 * Gson parsing exception escape to the network layer's caller.
 */
package com.zx.eselected.client.mine.record.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.record.entity.ReturmDesignerRecordBen;

public class DesignerRecordParser implements IBaseParser<ReturmDesignerRecordBen> {

    @Override
    public ReturmDesignerRecordBen parse(String responseData) throws Exception {
        return new Gson().fromJson(responseData, ReturmDesignerRecordBen.class);
    }

}
