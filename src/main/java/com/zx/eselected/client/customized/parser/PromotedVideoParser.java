/*
 * Turns the raw response text into a RenturnPromotedVideoBen with a fresh Gson per call; malformed
 * JSON throws and reaches the request's error path.
 */
package com.zx.eselected.client.customized.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.customized.entity.RenturnPromotedVideoBen;

public class PromotedVideoParser implements IBaseParser<RenturnPromotedVideoBen>{
    @Override
    public RenturnPromotedVideoBen parse(String responseString) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(responseString , RenturnPromotedVideoBen.class);
    }
}
