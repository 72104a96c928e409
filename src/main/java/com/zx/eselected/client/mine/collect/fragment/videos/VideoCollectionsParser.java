/*
 * Turns a JSON response body into a ReturnVideoCollectionsListBen with Gson.
 */
package com.zx.eselected.client.mine.collect.fragment.videos;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.collect.entity.ReturnVideoCollectionsListBen;

public class VideoCollectionsParser implements IBaseParser<ReturnVideoCollectionsListBen> {
    @Override
    public ReturnVideoCollectionsListBen parse(String json) throws Exception {
        // Malformed JSON makes Gson throw, and the exception leaves parse through its throws
        // clause.
        return new Gson().fromJson(json, ReturnVideoCollectionsListBen.class);
    }
}
