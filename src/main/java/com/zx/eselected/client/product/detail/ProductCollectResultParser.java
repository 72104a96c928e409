/*
 * Parses a collect reply into ProductCollectResultBean. Code and msg come from the root, and
 * bizId, bizType and status come from the data object. Empty input yields null, and a missing data
 * object leaves those three fields at 0.
 */
package com.zx.eselected.client.product.detail;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import org.json.JSONObject;

public class ProductCollectResultParser implements IBaseParser<ProductCollectResultBean> {
    @Override
    public ProductCollectResultBean parse(String result) throws Exception {
        if (TextUtils.isEmpty(result))
            return null;

        JSONObject root = new JSONObject(result);
        ProductCollectResultBean bean = new ProductCollectResultBean();
        bean.code = root.optInt("code");
        bean.msg = root.optString("msg");

        // optJSONObject returns null when data is absent or is not an object.
        JSONObject data = root.optJSONObject("data");
        if (data == null)
            return bean;

        bean.bizId = data.optInt("bizId");
        bean.bizType = data.optInt("bizType");
        bean.status = data.optInt("status");

        return bean;
    }
}
