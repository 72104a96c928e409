/*
 * Turns the order-creation response body into a PlaceOrderResult, copying code, msg and the data
 * field as the order ID. An empty body yields null, and missing fields become 0 or an empty string
 * through optInt and optString.
 */
package com.zx.eselected.client.placeorder;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import org.json.JSONObject;

public class PlaceOrderParser implements IBaseParser<PlaceOrderResult> {
    @Override
    public PlaceOrderResult parse(String str) throws Exception {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        PlaceOrderResult pb = new PlaceOrderResult();

        JSONObject json = new JSONObject(str);
        int code = json.optInt("code");
        String msg = json.optString("msg");
        pb.code = code;
        pb.msg = msg;

        String orderID = json.optString("data");
        pb.orderID = orderID;
        return pb;
    }
}
