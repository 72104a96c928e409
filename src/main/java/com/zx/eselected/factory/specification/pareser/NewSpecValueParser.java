/*
 * Turns the reply to adding a specification value into a ReturnNewSpecValueBen with Gson. Missing
 * fields keep 0 or null, and malformed JSON throws.
 */
package com.zx.eselected.factory.specification.pareser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.specification.entity.ReturnNewSpecValueBen;

public class NewSpecValueParser implements IBaseParser<ReturnNewSpecValueBen> {

    @Override
    public ReturnNewSpecValueBen parse(String json) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json, ReturnNewSpecValueBen.class);
    }

}
