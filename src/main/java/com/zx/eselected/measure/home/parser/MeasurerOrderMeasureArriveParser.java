/*
 * Parses the JSON reply of the measurer-arrive request into a ReturnMeasurerOrderMeasureArriveBen
 * with Gson, as the IBaseParser for that reply type.
 */
package com.zx.eselected.measure.home.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureArriveBen;

/**
 * 量尺到店
 */
public class MeasurerOrderMeasureArriveParser  implements IBaseParser<ReturnMeasurerOrderMeasureArriveBen> {
    @Override
    public ReturnMeasurerOrderMeasureArriveBen parse(String data) throws Exception {
        // A new Gson is built on every call; malformed JSON makes fromJson throw, and the throws
        // clause passes that to the caller.
        ReturnMeasurerOrderMeasureArriveBen returnMeasurerOrderMeasureBen = new Gson().fromJson(data, ReturnMeasurerOrderMeasureArriveBen.class);
        return returnMeasurerOrderMeasureBen;
    }

}
