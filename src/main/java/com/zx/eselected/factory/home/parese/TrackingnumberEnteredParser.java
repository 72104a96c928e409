/*
 * Maps the reply to a tracking-number submission into ReturnTrackingnumberEnteredBen with Gson.
 * Fields absent from the JSON are left unset by fromJson.
 */
package com.zx.eselected.factory.home.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.home.entity.ReturnTrackingnumberEnteredBen;

public class TrackingnumberEnteredParser implements IBaseParser<ReturnTrackingnumberEnteredBen> {

    @Override
    public ReturnTrackingnumberEnteredBen parse(String json) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json,  ReturnTrackingnumberEnteredBen.class);
    }


}
