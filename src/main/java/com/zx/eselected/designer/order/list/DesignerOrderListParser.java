/*
 * Turns a JSON response string into a DesignerOrderListBean with Gson for the network library;
 * malformed JSON makes parse throw.
 */
package com.zx.eselected.designer.order.list;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class DesignerOrderListParser implements IBaseParser<DesignerOrderListBean> {

    @Override
    public DesignerOrderListBean parse(String mData) throws Exception {
        return new Gson().fromJson(mData,DesignerOrderListBean.class);
    }
}
