/*
 * Turns the value list response body into a SkuValueListBean, taking code and msg from the top
 * level and building one SkuValueItem for each non-null object in the rows array.
 */
package com.zx.eselected.factory.skuvalue.manage;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SkuValueListParser implements IBaseParser<SkuValueListBean> {
    @Override
    public SkuValueListBean parse(String body) throws Exception {
        // A null or empty body gives null, not a bean.
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        SkuValueListBean bean = new SkuValueListBean();
        JSONObject data = new JSONObject(body);
        int code = data.optInt("code");
        String msg = data.optString("msg");
        bean.code = code;
        bean.msg = msg;

        JSONArray rows = data.optJSONArray("rows");
        // Without rows the bean keeps its default empty list, with code and msg still set.
        if (rows == null || rows.length() == 0) {
            return bean;
        }

        List<SkuValueListBean.SkuValueItem> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            // getJSONObject throws if an entry is not an object, and parse passes that exception
            // on.
            JSONObject item = rows.getJSONObject(i);
            if (item != null) {
                SkuValueListBean.SkuValueItem skuInfo = new SkuValueListBean.SkuValueItem();
                // The opt getters turn missing fields into an empty string or zero.
                skuInfo.code = item.optString("code");
                skuInfo.id = item.optLong("id");
                skuInfo.name = item.optString("name");
                skuInfo.shopId = item.optInt("shopId");
                skuInfo.status = item.optInt("status");
                list.add(skuInfo);
            }
        }
        bean.list = list;
        return bean;
    }
}
