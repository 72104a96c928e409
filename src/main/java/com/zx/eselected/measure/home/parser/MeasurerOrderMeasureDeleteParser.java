/*
 * Parses the JSON reply of the request that deletes a measuring entry from the list into a
 * ReturnMeasurerOrderMeasureDeleteBen with Gson.
 */
package com.zx.eselected.measure.home.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureDeleteBen;

/**
 * 量尺删除列表量尺信息
 *
 */
public class MeasurerOrderMeasureDeleteParser implements IBaseParser<ReturnMeasurerOrderMeasureDeleteBen> {
    @Override
    public ReturnMeasurerOrderMeasureDeleteBen parse(String data) throws Exception {
        // A new Gson is built on every call; malformed JSON makes fromJson throw, and the throws
        // clause passes that to the caller.
        ReturnMeasurerOrderMeasureDeleteBen measurerOrderMeasureDeleteBen = new Gson().fromJson(data, ReturnMeasurerOrderMeasureDeleteBen.class);
        return measurerOrderMeasureDeleteBen;
    }

}
