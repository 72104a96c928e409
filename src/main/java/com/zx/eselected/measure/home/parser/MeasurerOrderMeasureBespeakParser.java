/*
 * Parses the JSON reply of the measurer booking request, which carries a visit date, into a
 * ReturnMeasurerOrderMeasureBespeakBen with Gson.
 */
package com.zx.eselected.measure.home.parser;

import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureBespeakBen;

/**
 * 量尺预约上门
 *
 */
public class MeasurerOrderMeasureBespeakParser implements IBaseParser<ReturnMeasurerOrderMeasureBespeakBen> {
    @Override
    public ReturnMeasurerOrderMeasureBespeakBen parse(String data) throws Exception {
        // The raw body is logged before parsing, so it still shows in the log when fromJson throws
        // on malformed JSON.
        Log.d("预约上门时间",data);
        ReturnMeasurerOrderMeasureBespeakBen ret = new Gson().fromJson(data, ReturnMeasurerOrderMeasureBespeakBen.class);
        return ret;
    }

}
