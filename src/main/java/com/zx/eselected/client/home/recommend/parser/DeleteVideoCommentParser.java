/*
 * Turns the delete-comment response body into a ReturnDeleteVideoCommentBen for
 * VideoCommentsManager.
 */
package com.zx.eselected.client.home.recommend.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.home.recommend.entity.ReturnDeleteVideoCommentBen;

public class DeleteVideoCommentParser implements IBaseParser<ReturnDeleteVideoCommentBen> {
    @Override
    public ReturnDeleteVideoCommentBen parse(String s) throws Exception {
        // Creates a new Gson on each call; malformed JSON throws out of parse.
        return new Gson().fromJson(s,ReturnDeleteVideoCommentBen.class);
    }
}
