/*
 * Turns the add-to-cart reply into an AddShopCartResult with code, msg and the cart ID taken from
 * "data". Missing fields fall back to the opt defaults, 0 or an empty string. Empty input returns
 * null.
 */
package com.zx.eselected.client.factory.detail.listsku;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import org.json.JSONObject;

public class AddShopCartParser implements IBaseParser<AddShopCartResult> {
    @Override
    public AddShopCartResult parse(String s) throws Exception {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject(s);

        AddShopCartResult resultBean = new AddShopCartResult();
        resultBean.code = jsonObject.optInt("code");
        resultBean.msg = jsonObject.optString("msg");
        resultBean.cartID = jsonObject.optInt("data");
        return resultBean;
    }
}
