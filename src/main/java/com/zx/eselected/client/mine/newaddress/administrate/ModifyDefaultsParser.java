/*
 * Turns the reply to a set-default request into a ModifyDefaultBen with Gson, for
 * AdministrateManager.setModifyDefault.
 */
package com.zx.eselected.client.mine.newaddress.administrate;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.newaddress.entity.ModifyDefaultBen;

public class ModifyDefaultsParser implements IBaseParser<ModifyDefaultBen> {
    @Override
    public ModifyDefaultBen parse(String s) throws Exception {
        // An empty or null body gives null with no parse attempt; malformed JSON makes Gson throw.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(s, ModifyDefaultBen.class);
    }
}
