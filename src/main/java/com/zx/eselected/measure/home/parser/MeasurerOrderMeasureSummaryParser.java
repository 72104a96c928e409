/*
 * Parses the JSON reply of the measuring summary request into a
 * ReturnMeasurerOrderMeasureSummaryBen with Gson.
 */
package com.zx.eselected.measure.home.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureSummaryBen;

/**
 * 量尺统计
 *
 */
public class MeasurerOrderMeasureSummaryParser  implements IBaseParser<ReturnMeasurerOrderMeasureSummaryBen> {
    @Override
    public ReturnMeasurerOrderMeasureSummaryBen parse(String data) throws Exception {
        // A new Gson is built on every call; malformed JSON makes fromJson throw, and the throws
        // clause passes that to the caller.
        ReturnMeasurerOrderMeasureSummaryBen measurerOrderMeasureSummaryBen = new Gson().fromJson(data, ReturnMeasurerOrderMeasureSummaryBen.class);
        return measurerOrderMeasureSummaryBen;
    }

}
