/*
 * Parses the JSON reply holding one measuring order's details into a ReturnMeasurerOrderMeasureBen
 * with Gson, after logging the raw body.
 */
package com.zx.eselected.measure.home.parser;

import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureBen;

public class MeasurerOrderMeasureParser  implements IBaseParser<ReturnMeasurerOrderMeasureBen> {
    @Override
    public ReturnMeasurerOrderMeasureBen parse(String data) throws Exception {
        // The raw body is logged before parsing, so it still shows in the log when fromJson throws
        // on malformed JSON.
        Log.d("获取量尺订单详细信息：",data);
        ReturnMeasurerOrderMeasureBen returnMeasurerOrderMeasureBen = new Gson().fromJson(data, ReturnMeasurerOrderMeasureBen.class);
        return returnMeasurerOrderMeasureBen;
    }

}
