/*
 * Builds a ReturnVideoRecordingBen from a JSON response string using a new Gson instance each
 * call; Gson parsing exceptions are thrown on to the caller unchanged.
 */
package com.zx.eselected.client.mine.record.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.record.entity.ReturnVideoRecordingBen;

public class VideoRecordingParser implements IBaseParser<ReturnVideoRecordingBen> {

    @Override
    public ReturnVideoRecordingBen parse(String responseData) throws Exception {
        return new Gson().fromJson(responseData, ReturnVideoRecordingBen.class);
    }

}
