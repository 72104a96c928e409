/*
 * Deserializes the delete response into ReturnInspectingEngineerOrderInspectingDeleteBen with a
 * new Gson instance. OrdersManager's delete POST uses this parser, and Gson exceptions pass
 * through parse's throws clause.
 */
package com.zx.eselected.acceptance.home.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingDeleteBen;

public class InspectingEngineerOrderInspectingDeleteParser implements IBaseParser<ReturnInspectingEngineerOrderInspectingDeleteBen> {

    @Override
    public ReturnInspectingEngineerOrderInspectingDeleteBen parse(String s) throws Exception {
        return new Gson().fromJson(s,ReturnInspectingEngineerOrderInspectingDeleteBen.class);
    }
}
