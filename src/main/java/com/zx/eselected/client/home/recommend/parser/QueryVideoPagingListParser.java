/*
 * Turns the paged video query response into a ReturnQueryVideoPagingListBen for RecommendManager.
 */
package com.zx.eselected.client.home.recommend.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.home.recommend.entity.ReturnQueryVideoPagingListBen;

public class QueryVideoPagingListParser implements IBaseParser<ReturnQueryVideoPagingListBen> {
    @Override
    public ReturnQueryVideoPagingListBen parse(String s) throws Exception {
        // Creates a new Gson on each call; malformed JSON throws out of parse.
        return new Gson().fromJson(s,ReturnQueryVideoPagingListBen.class);
    }
}
