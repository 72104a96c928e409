/*
 * Deserializes the inspection-summary response into
 * ReturnInSpectingEngineerOrderInspectingSummaryBen with a new Gson instance. OrdersManager's
 * summary request uses this parser, and Gson exceptions pass through parse's throws clause.
 */
package com.zx.eselected.acceptance.home.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.acceptance.home.entity.ReturnInSpectingEngineerOrderInspectingSummaryBen;

public class InSpectingEngineerOrderInspectingSummaryParser implements IBaseParser<ReturnInSpectingEngineerOrderInspectingSummaryBen> {

    @Override
    public ReturnInSpectingEngineerOrderInspectingSummaryBen parse(String s) throws Exception {
        return new Gson().fromJson(s, ReturnInSpectingEngineerOrderInspectingSummaryBen.class);
    }
}
