/*
 * Turns the JSON body of an address-details response into a ReturnAddressDetailsBen with Gson; a
 * null or empty body gives null, and malformed JSON throws to the caller.
 */
package com.zx.eselected.client.mine.address.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.newaddress.entity.ReturnAddressDetailsBen;

//地址详情解析
public class AddressListDetailsParser implements IBaseParser<ReturnAddressDetailsBen> {
    @Override
    public ReturnAddressDetailsBen parse(String data) throws Exception {
        if (TextUtils.isEmpty(data)) return null;
        Gson gson = new Gson();
        ReturnAddressDetailsBen ParserMake = gson.fromJson(data, ReturnAddressDetailsBen.class);
        return ParserMake;
    }
}
