/*
 * Parses a paged list reply of measuring orders into a ReturnMeasurerOrderMeasurePageBen with
 * Gson, logging the raw body first.
 */
package com.zx.eselected.measure.home.parser;

import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasurePageBen;

public class MeasurerOrderMeasurePageParser  implements IBaseParser<ReturnMeasurerOrderMeasurePageBen> {
    @Override
    public ReturnMeasurerOrderMeasurePageBen parse(String data) throws Exception {
        // Logging happens before parsing, so a body that later fails in fromJson is still visible
        // in the log.
        Log.d("量尺：",data);
        ReturnMeasurerOrderMeasurePageBen page = new Gson().fromJson(data, ReturnMeasurerOrderMeasurePageBen.class);
        return page;
    }

}
