/*
 * Logs the raw response body and maps it with Gson onto ReturnFactoryConcernBen. Gson returns null
 * for an empty body, which the presenter treats as no data, and it throws on malformed JSON.
 */
package com.zx.eselected.client.mine.regard.fragment.factory;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.ichaos.dm.networklib.utils.Logger;
import com.zx.eselected.client.mine.regard.entity.ReturnFactoryConcernBen;

public class FactoryAttentionParser implements IBaseParser<ReturnFactoryConcernBen> {
    @Override
    public ReturnFactoryConcernBen parse(String response) throws Exception {
        Logger.i("关注数据", response);

        Gson gson = new Gson();
        return  gson.fromJson(response, ReturnFactoryConcernBen.class);
    }
}
