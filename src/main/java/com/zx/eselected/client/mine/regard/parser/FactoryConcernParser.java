/*
 * Maps a JSON response body onto ReturnFactoryConcernBen with Gson, as the IBaseParser the network
 * layer calls.
 */
package com.zx.eselected.client.mine.regard.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.regard.entity.ReturnFactoryConcernBen;

public class FactoryConcernParser implements IBaseParser<ReturnFactoryConcernBen> {

    @Override
    public ReturnFactoryConcernBen parse(String jsonStr) throws Exception {
        // The class keeps no state, and each call builds its own Gson instance.
        return new Gson().fromJson(jsonStr, ReturnFactoryConcernBen.class);
    }
}
