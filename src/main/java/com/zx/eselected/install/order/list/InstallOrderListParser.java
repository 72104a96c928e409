/*
 * Turns a list response body into an InstallOrderListBean with Gson, matching JSON keys to the
 * bean's fields; malformed JSON throws out of parse.
 */
package com.zx.eselected.install.order.list;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class InstallOrderListParser implements IBaseParser<InstallOrderListBean> {
    @Override
    public InstallOrderListBean parse(String s) throws Exception {
        Gson gson = new Gson();
        InstallOrderListBean bean = gson.fromJson(s, InstallOrderListBean.class);
        return bean;
    }
}
