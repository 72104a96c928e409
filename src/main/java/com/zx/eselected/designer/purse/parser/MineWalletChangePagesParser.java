/*
 * Maps the whole response body onto ReturnMineWalletChangePageBen with a new Gson on each call,
 * matching JSON keys to fields by name; a null or empty body yields null.
 */
package com.zx.eselected.designer.purse.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.designer.purse.entity.ReturnMineWalletChangePageBen;

/**
 * 分页是查询我的钱包变动记录
 * */
public class MineWalletChangePagesParser implements IBaseParser<ReturnMineWalletChangePageBen> {
    @Override
    public ReturnMineWalletChangePageBen parse(String s) throws Exception {
        Gson gson =new Gson();
        return gson.fromJson(s, ReturnMineWalletChangePageBen.class);
    }
}
