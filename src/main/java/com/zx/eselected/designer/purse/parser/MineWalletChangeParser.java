/*
 * Maps the whole response body onto ReturnMineWalletChangeBen with a new Gson on each call,
 * matching JSON keys to fields by name; a null or empty body yields null.
 */
package com.zx.eselected.designer.purse.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.designer.purse.entity.ReturnMineWalletChangeBen;

/**
 * 通过id查询钱包变动记录
 * */
public class MineWalletChangeParser implements IBaseParser<ReturnMineWalletChangeBen> {
    @Override
    public ReturnMineWalletChangeBen parse(String s) throws Exception {
        Gson gson =new Gson();
        return gson.fromJson(s, ReturnMineWalletChangeBen.class);
    }
}
