/*
 * Turns a JSON reply into a PrepayResult, copying code and msg from the top level and the payment
 * fields from its data object.
 */
package com.zx.eselected.client.pay;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import org.json.JSONObject;

public class PrepayResultParser implements IBaseParser<PrepayResult> {
    @Override
    public PrepayResult parse(String json) throws Exception {
        // An empty or null body yields null, not an exception.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject(json);
        PrepayResult prepayResult = new PrepayResult();
        prepayResult.code = jsonObject.optInt("code");
        prepayResult.msg = jsonObject.optString("msg");
        JSONObject data = jsonObject.optJSONObject("data");
        // Without a data object the whole result is null, so code and msg are dropped as well.
        if (data == null) {
            return null;
        }
        // optString gives an empty string for any missing key, so absent fields never stop
        // parsing.
        prepayResult.appId = data.optString("appId");
        prepayResult.approveUrl = data.optString("approveUrl");
        prepayResult.expireTime = data.optString("expireTime");
        prepayResult.nonceStr = data.optString("nonceStr");
        prepayResult.packageValue = data.optString("packageValue");
        prepayResult.partnerId = data.optString("partnerId");
        prepayResult.paymentId = data.optString("paymentId");
        prepayResult.prepayId = data.optString("prepayId");
        prepayResult.sign = data.optString("sign");
        prepayResult.timeStamp = data.optString("timeStamp");
        return prepayResult;
    }
}
