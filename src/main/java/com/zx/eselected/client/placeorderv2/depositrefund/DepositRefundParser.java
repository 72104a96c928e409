/*
 * Converts the raw refund reply into a DepositDataBean by copying code and msg and keeping data as
 * a raw string. Empty or null input yields null, which the presenter reports as a load failure.
 * Malformed JSON throws from the JSONObject constructor.
 */
package com.zx.eselected.client.placeorderv2.depositrefund;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import org.json.JSONObject;

public class DepositRefundParser implements IBaseParser<DepositDataBean> {
    @Override
    public DepositDataBean parse(String result) throws Exception {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        DepositDataBean bean = new DepositDataBean();
        JSONObject root = new JSONObject(result);
        // optInt gives 0 for a missing code, and optString gives an empty string for a missing
        // field. A nested data object is kept as its JSON text.
        int errNo = root.optInt("code");
        String errMsg = root.optString("msg");
        bean.setCode(errNo);
        bean.setMsg(errMsg);
        String data = root.optString("data");
        bean.setData(data);

        return bean;
    }
}
