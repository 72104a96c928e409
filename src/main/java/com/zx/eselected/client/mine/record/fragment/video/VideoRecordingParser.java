/*
 * Turns a response body into a ReturnVideoRecordingBen with a new Gson per call; malformed JSON
 * makes parse throw.
 */
package com.zx.eselected.client.mine.record.fragment.video;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.record.entity.ReturnVideoRecordingBen;

public class VideoRecordingParser implements IBaseParser<ReturnVideoRecordingBen> {
    @Override
    public ReturnVideoRecordingBen parse(String s) throws Exception {
        return new Gson().fromJson(s, ReturnVideoRecordingBen.class);
    }
}
