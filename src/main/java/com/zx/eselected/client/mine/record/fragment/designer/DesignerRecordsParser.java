/*
 * Converts the JSON body of a designer record response into a ReturmDesignerRecordBen with Gson;
 * malformed JSON throws a Gson exception out of parse.
 */
package com.zx.eselected.client.mine.record.fragment.designer;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.record.entity.ReturmDesignerRecordBen;

/**
 * 设计师列表解析
 */
public class DesignerRecordsParser implements IBaseParser<ReturmDesignerRecordBen> {
    @Override
    public ReturmDesignerRecordBen parse(String s) throws Exception {
        return new Gson().fromJson(s,ReturmDesignerRecordBen.class);
    }
}
