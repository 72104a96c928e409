/*
 * Maps the body of the cancellation and phone-verification replies onto ReturnLogoutBen with a new
 * Gson instance, letting Gson exceptions escape through the declared throws.
 */
package com.zx.eselected.client.logout.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.logout.entity.ReturnLogoutBen;

public class LogoutParser implements IBaseParser<ReturnLogoutBen> {
    @Override
    public ReturnLogoutBen parse(String s) throws Exception {
        return new Gson().fromJson(s, ReturnLogoutBen.class);
    }
}
