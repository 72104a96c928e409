/*
 * Maps a JSON response body onto ReturnDesignersPayAttentionBen with Gson, as the IBaseParser the
 * network layer calls for this request.
 */
package com.zx.eselected.client.mine.regard.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.regard.entity.ReturnDesignersPayAttentionBen;

public class DesignersPayAttentionParser implements IBaseParser<ReturnDesignersPayAttentionBen> {

    @Override
    public ReturnDesignersPayAttentionBen parse(String jsonStr) throws Exception {
        // The class keeps no state, and each call builds its own Gson; malformed JSON makes Gson
        // throw out of parse.
        return new Gson().fromJson(jsonStr, ReturnDesignersPayAttentionBen.class);
    }
}
