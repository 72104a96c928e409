/*
 * Turns the banner response body into a ReturnBannerBen with Gson.
 */
package com.zx.eselected.client.banner.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.banner.entity.ReturnBannerBen;

public class BannerParser implements IBaseParser<ReturnBannerBen> {
    @Override
    public ReturnBannerBen parse(String jsonStr) throws Exception {
        // Malformed JSON makes Gson throw, and the declared exception passes that on.
        return new Gson().fromJson(jsonStr,ReturnBannerBen.class);
    }
}
