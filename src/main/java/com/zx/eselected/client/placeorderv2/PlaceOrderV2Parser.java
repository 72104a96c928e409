/*
 * Turns the place-order response JSON into a PlaceOrderV2Result holding the code, msg and the new
 * order ID.
 */
package com.zx.eselected.client.placeorderv2;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import org.json.JSONObject;

public class PlaceOrderV2Parser implements IBaseParser<PlaceOrderV2Result> {

    @Override
    public PlaceOrderV2Result parse(String jsonData) throws Exception {
        // Null or empty input yields a null result rather than an exception.
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }

        PlaceOrderV2Result bean = new PlaceOrderV2Result();

        JSONObject jsonObject = new JSONObject(jsonData);

        // Missing keys give defaults: code 0, and msg and orderID "". Data is read as text, so
        // {"code":200,"data":12345} gives orderID "12345".
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        bean.code = code;
        bean.msg = msg;

        bean.orderID = jsonObject.optString("data");

        return bean;
    }
}
