/*
 * Deserializes the inspection-submit response into
 * ReturnInspectingEngineerOrderInspectingSubmitBen with a new Gson instance. OrdersManager's
 * submit POST uses this parser, and Gson exceptions pass through parse's throws clause.
 */
package com.zx.eselected.acceptance.home.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingSubmitBen;

public class InspectingEngineerOrderInspectingSubmitParser implements IBaseParser<ReturnInspectingEngineerOrderInspectingSubmitBen> {

    @Override
    public ReturnInspectingEngineerOrderInspectingSubmitBen parse(String s) throws Exception {
        return new Gson().fromJson(s,ReturnInspectingEngineerOrderInspectingSubmitBen.class);
    }
}
