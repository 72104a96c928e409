/*
 * Maps the raw response text onto InstallOrderDetailBean with Gson, so fields missing from the
 * JSON keep their Java defaults, e.g. null objects.
 */
package com.zx.eselected.install.order.detail;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class InstallOrderDetailParser implements IBaseParser<InstallOrderDetailBean> {
    @Override
    public InstallOrderDetailBean parse(String data) throws Exception {
        return new Gson().fromJson(data, InstallOrderDetailBean.class);
    }
}
