/*
 * Maps the factory page response onto ClientHomeFactoryListBen with Gson; empty or null input
 * returns null instead of throwing.
 */
package com.zx.eselected.client.homev2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class ClientHomeFactoryListParser implements IBaseParser<ClientHomeFactoryListBen> {
    @Override
    public ClientHomeFactoryListBen parse(String json) throws Exception {
        if(TextUtils.isEmpty(json)){
            return null;
        }
        return new Gson().fromJson(json,ClientHomeFactoryListBen.class);
    }
}
