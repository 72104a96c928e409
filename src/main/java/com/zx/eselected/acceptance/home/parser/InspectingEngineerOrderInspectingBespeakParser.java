/*
 * Deserializes the appointment response into ReturnInspectingEngineerOrderInspectingBespeakBen
 * with a new Gson instance. OrdersManager's bespeak POST uses this parser, and Gson exceptions
 * pass through parse's throws clause.
 */
package com.zx.eselected.acceptance.home.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingBespeakBen;

public class InspectingEngineerOrderInspectingBespeakParser implements IBaseParser<ReturnInspectingEngineerOrderInspectingBespeakBen> {

    @Override
    public ReturnInspectingEngineerOrderInspectingBespeakBen parse(String s) throws Exception {
        return new Gson().fromJson(s,ReturnInspectingEngineerOrderInspectingBespeakBen.class);
    }
}
