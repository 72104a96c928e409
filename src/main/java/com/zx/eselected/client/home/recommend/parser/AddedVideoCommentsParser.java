/*
 * Turns the add-comment response body into a ReturnAddedVideoCommentsBen for VideoCommentsManager.
 */
package com.zx.eselected.client.home.recommend.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.home.recommend.entity.ReturnAddedVideoCommentsBen;

public class AddedVideoCommentsParser implements IBaseParser<ReturnAddedVideoCommentsBen> {
    @Override
    public ReturnAddedVideoCommentsBen parse(String s) throws Exception {
        // Creates a new Gson on each call; malformed JSON throws out of parse.
        return new Gson().fromJson(s,ReturnAddedVideoCommentsBen.class);
    }
}
