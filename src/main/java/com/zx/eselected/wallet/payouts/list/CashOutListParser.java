/*
 * Maps the withdrawal-list body to a CashOutListBen with Gson, and a null or empty body gives
 * null.
 */
package com.zx.eselected.wallet.payouts.list;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

/**
 * 提现列表解析
 * */
public class CashOutListParser implements IBaseParser<CashOutListBen> {
    @Override
    public CashOutListBen parse(String result) throws Exception {
        if(TextUtils.isEmpty(result)){
            return null;
        }
        // Logs the full body at debug level before parsing.
        Log.d("请求到数据",result);
        return new Gson().fromJson(result , CashOutListBen.class);
    }
}
