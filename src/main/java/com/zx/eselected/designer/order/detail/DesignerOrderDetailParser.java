/*
 * Turns the raw response text into a DesignerOrderDetailBean with Gson; malformed JSON makes parse
 * throw.
 */
package com.zx.eselected.designer.order.detail;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class DesignerOrderDetailParser implements IBaseParser<DesignerOrderDetailBean> {
    @Override
    public DesignerOrderDetailBean parse(String responseString) throws Exception {
        return new Gson().fromJson(responseString, DesignerOrderDetailBean.class);
    }
}
