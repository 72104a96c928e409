/*
 * Maps the whole response body onto ReturnMineWalletInfoBen with a new Gson on each call, matching
 * JSON keys to fields by name; a null or empty body yields null.
 */
package com.zx.eselected.designer.purse.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.designer.purse.entity.ReturnMineWalletInfoBen;

/**
 * 设计师查询自己钱包余额Parser
 * */
public class MineWalletInfoParser implements IBaseParser<ReturnMineWalletInfoBen> {

    @Override
    public ReturnMineWalletInfoBen parse(String s) throws Exception {
        Gson gson =new Gson();
        return gson.fromJson(s, ReturnMineWalletInfoBen.class);
    }
}
