/*
 * Turns the add-video response into a ReturnFactoryVideoAddBen, the type the Observable from
 * getAddFactoryVideo carries.
 */
package com.zx.eselected.factory.publish.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.publish.entity.ReturnFactoryVideoAddBen;

public class FactoryVideoAddParser implements IBaseParser<ReturnFactoryVideoAddBen> {
    @Override
    public ReturnFactoryVideoAddBen parse(String responseBody) throws Exception {
        // Each call makes its own Gson instance, and unknown JSON keys are ignored.
        ReturnFactoryVideoAddBen returnFactoryVideoAddBen = new Gson().fromJson(responseBody, ReturnFactoryVideoAddBen.class);
        return returnFactoryVideoAddBen;

    }
}
