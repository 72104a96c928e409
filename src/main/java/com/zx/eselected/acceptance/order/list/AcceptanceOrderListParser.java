/*
 * Turns a response body into an AcceptanceOrderListBean with Gson, returning null for null or
 * empty text.
 */
package com.zx.eselected.acceptance.order.list;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class AcceptanceOrderListParser implements IBaseParser<AcceptanceOrderListBean> {

    @Override
    public AcceptanceOrderListBean parse(String data) throws Exception {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return (new Gson()).fromJson(data, AcceptanceOrderListBean.class);
    }
}
