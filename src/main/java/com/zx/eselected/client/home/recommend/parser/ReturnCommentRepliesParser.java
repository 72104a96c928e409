/*
 * Turns the comment-replies response body into a ReturnCommentRepliesBen for VideoCommentsManager.
 */
package com.zx.eselected.client.home.recommend.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.home.recommend.entity.ReturnCommentRepliesBen;

public class ReturnCommentRepliesParser implements IBaseParser<ReturnCommentRepliesBen> {
    @Override
    public ReturnCommentRepliesBen parse(String s) throws Exception {
        // Creates a new Gson on each call; malformed JSON throws out of parse.
        return new Gson().fromJson(s,ReturnCommentRepliesBen.class);
    }
}
