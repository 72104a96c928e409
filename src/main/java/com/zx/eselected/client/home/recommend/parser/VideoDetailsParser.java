/*
 * Turns the video details response body into a ReturnVideoDetailsBen for RecommendManager.
 */
package com.zx.eselected.client.home.recommend.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.home.recommend.entity.ReturnVideoDetailsBen;

public class VideoDetailsParser implements IBaseParser<ReturnVideoDetailsBen> {
    @Override
    public ReturnVideoDetailsBen parse(String s) throws Exception {
        // Creates a new Gson on each call; malformed JSON throws out of parse.
        return new Gson().fromJson(s,ReturnVideoDetailsBen.class);
    }
}
