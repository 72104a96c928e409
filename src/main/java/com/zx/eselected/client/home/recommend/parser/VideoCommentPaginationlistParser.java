/*
 * Turns the comment page response body into a ReturnVideoCommentPaginationlistBen for
 * VideoCommentsManager.
 */
package com.zx.eselected.client.home.recommend.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.home.recommend.entity.ReturnVideoCommentPaginationlistBen;

public class VideoCommentPaginationlistParser implements IBaseParser<ReturnVideoCommentPaginationlistBen> {
    @Override
    public ReturnVideoCommentPaginationlistBen parse(String s) throws Exception {
        // Creates a new Gson on each call; malformed JSON throws out of parse.
        return new Gson().fromJson(s,ReturnVideoCommentPaginationlistBen.class);
    }
}
