/*
 * Deserializes the arrive-confirmation response into
 * ReturnInspectingEngineerOrderInspectingArriveBen with a new Gson instance. OrdersManager's
 * arrive POST uses this parser, and Gson exceptions pass through parse's throws clause.
 */
package com.zx.eselected.acceptance.home.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingArriveBen;

public class InspectingEngineerOrderInspectingArriveParser implements IBaseParser<ReturnInspectingEngineerOrderInspectingArriveBen> {

    @Override
    public ReturnInspectingEngineerOrderInspectingArriveBen parse(String s) throws Exception {
        return new Gson().fromJson(s, ReturnInspectingEngineerOrderInspectingArriveBen.class);
    }
}
