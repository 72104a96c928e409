/*
 * Parses the reply to a set-default-address request into a ModifyDefaultBen with Gson, returning
 * null for a null or empty body; malformed JSON throws.
 */
package com.zx.eselected.client.mine.address.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.newaddress.entity.ModifyDefaultBen;

//修改为默认地址
public class ModifyDefaultParser implements IBaseParser<ModifyDefaultBen> {
    @Override
    public ModifyDefaultBen parse(String data) throws Exception {
        if (TextUtils.isEmpty(data)) return null;
        Gson gson = new Gson();
        ModifyDefaultBen ParserMake = gson.fromJson(data, ModifyDefaultBen.class);
        return ParserMake;
    }
}
