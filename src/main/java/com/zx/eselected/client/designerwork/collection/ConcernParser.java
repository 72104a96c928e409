/*
 * Turns the raw response text into a ConcernBen through Gson.
 */
package com.zx.eselected.client.designerwork.collection;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class ConcernParser implements IBaseParser<ConcernBen> {
    @Override
    public ConcernBen parse(String s) throws Exception {
        return new Gson().fromJson(s,ConcernBen.class);
    }
}
