/*
 * Turns the SKU list response JSON into a SkuListBean: it copies code and msg, then builds one
 * SkuItem per element of the rows array.
 */
package com.zx.eselected.factory.sku.manage;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SkuListParser implements IBaseParser<SkuListBean> {
    @Override
    public SkuListBean parse(String arg) throws Exception {
        // A null or empty body yields null, which the presenter reports with its no-data tip.
        if (TextUtils.isEmpty(arg)) {
            return null;
        }

        SkuListBean ret = new SkuListBean();

        JSONObject obj = new JSONObject(arg);

        // Missing numeric fields read as 0 through optInt/optLong, so an absent code becomes 0.
        int code = obj.optInt("code");
        String msg = obj.optString("msg");

        ret.code = code;
        ret.msg = msg;

        JSONArray array = obj.optJSONArray("rows");
        // A missing or empty rows array keeps the bean's default empty list. An element that is
        // not an object makes getJSONObject throw out of parse.
        if (array != null && array.length() != 0) {
            List<SkuListBean.SkuItem> list = new ArrayList<>();

            for (int i = 0; i < array.length(); i++) {
                JSONObject ot = array.getJSONObject(i);
                if (ot != null) {
                    SkuListBean.SkuItem item = new SkuListBean.SkuItem();

                    // Example: a row with id 7 and name Size and no status yields an item with id
                    // 7, name Size and status 0.
                    item.code = ot.optString("code");
                    item.id = ot.optLong("id");
                    item.name = ot.optString("name");
                    item.sellerId = ot.optString("sellerId");
                    item.status = ot.optInt("status");

                    list.add(item);
                }
            }
            ret.list = list;
        }

        return ret;
    }
}
