/*
 * Turns the add-intention-order response into an IntentOrderBean: code and msg come from the top
 * level and the data field is kept as the order id string.
 */
package com.zx.eselected.client.intent;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.intent.util.IntentOrderBean;

import org.json.JSONObject;

public class IntentOrderParser implements IBaseParser<IntentOrderBean> {
    @Override
    public IntentOrderBean parse(String jsonData) throws Exception {
        // Empty input yields null, which the presenter reports as a failed order.
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        IntentOrderBean resultBean = new IntentOrderBean();
        JSONObject jsonObject = new JSONObject(jsonData);
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        String orderId = jsonObject.optString("data");
        resultBean.setCode(code);
        resultBean.setMsg(msg);
        resultBean.setOrderId(orderId);
        return resultBean;
    }
}
