/*
 * Turns the detail reply body into AcceptanceOrderDetailBean with Gson; a null or empty body
 * yields null, and malformed JSON throws out of parse.
 */
package com.zx.eselected.acceptance.order.detail;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class AcceptanceOrderDetailParser implements IBaseParser<AcceptanceOrderDetailBean> {
    @Override
    public AcceptanceOrderDetailBean parse(String json) throws Exception {
        if (TextUtils.isEmpty(json)) return null;

        AcceptanceOrderDetailBean bean = new Gson().fromJson(json, AcceptanceOrderDetailBean.class);
        return bean;
    }
}
