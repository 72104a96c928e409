/*
 * Parses the JSON reply of the request that submits measured order data into a
 * ReturnMeasurerOrderMeasureSubmitBen with Gson.
 */
package com.zx.eselected.measure.home.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureSubmitBen;

/**
 * 量尺订单信息录入
 *
 */
public class MeasurerOrderMeasureSubmitParser  implements IBaseParser<ReturnMeasurerOrderMeasureSubmitBen> {
    @Override
    public ReturnMeasurerOrderMeasureSubmitBen parse(String data) throws Exception {
        // A new Gson is built on every call; malformed JSON makes fromJson throw, and the throws
        // clause passes that to the caller.
        ReturnMeasurerOrderMeasureSubmitBen measurerOrderMeasureSubmitBen = new Gson().fromJson(data, ReturnMeasurerOrderMeasureSubmitBen.class);
        return measurerOrderMeasureSubmitBen;
    }

}
