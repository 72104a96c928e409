/*
 * Maps the refund-intention response straight onto IntentRefundBean with Gson, matching JSON keys
 * to the bean's field names, with no empty-input check before parsing.
 */
package com.zx.eselected.client.intent;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.intent.util.IntentRefundBean;

public class IntentRefundParser implements IBaseParser<IntentRefundBean> {

    @Override
    public IntentRefundBean parse(String jsonData) throws Exception {
        Gson gson = new Gson();
        IntentRefundBean bean = gson.fromJson(jsonData, IntentRefundBean.class);
        return bean;
    }
}
