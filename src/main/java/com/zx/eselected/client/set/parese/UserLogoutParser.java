/*
 * Turns the logout reply's JSON text into a ReturnUserLogoutBen with Gson; it is the parser set on
 * the request built in UserLogoutManager.
 */
package com.zx.eselected.client.set.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.set.entity.ReturnUserLogoutBen;

public class UserLogoutParser implements IBaseParser<ReturnUserLogoutBen> {
    /**
     * 解析JSON
     */
    @Override
    public ReturnUserLogoutBen parse(String response) throws Exception {

        Gson gson = new Gson();
        // Malformed JSON makes Gson throw, and parse declares Exception, so the failure goes to
        // its caller.
        ReturnUserLogoutBen returnDesignerBen = gson.fromJson(response,ReturnUserLogoutBen.class);
        return  returnDesignerBen;
    }
}
