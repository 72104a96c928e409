/*
 * Turns a JSON reply string into a ProductListBean. It reads the top-level code, msg and total,
 * then builds one ProductItem per element of rows, reading each field with opt getters. Missing
 * keys become 0, an empty string or the given double default of 0, so an absent field does not
 * fail the parse. It throws when the string is not a JSON object or a rows element is not an
 * object.
 */
package com.zx.eselected.factory.product.list;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses one page of the factory's own products ({code, msg, total, rows}).
 */
public class ProductListParser implements IBaseParser<ProductListBean> {

    @Override
    public ProductListBean parse(String s) throws Exception {
        // Null or empty input yields null instead of a bean; ProductListPresenter shows this as
        // 无数据.
        if (TextUtils.isEmpty(s)) {
            return null;
        }

        ProductListBean bean = new ProductListBean();

        JSONObject json = new JSONObject(s);
        bean.code = json.optInt("code");
        bean.msg = json.optString("msg");
        bean.total = json.optInt("total");

        JSONArray rows = json.optJSONArray("rows");
        // With rows absent or empty, the bean returns without list being set, and the presenter
        // treats that as an empty page.
        if (rows == null || rows.length() == 0) {
            return bean;
        }

        List<ProductListBean.ProductItem> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            // getJSONObject throws JSONException when an element is not an object, which fails the
            // whole page rather than skipping the row.
            JSONObject obj = rows.getJSONObject(i);
            if (obj == null) {
                continue;
            }

            ProductListBean.ProductItem item = new ProductListBean.ProductItem();
            item.id = obj.optInt("id");
            item.code = obj.optString("code");
            item.status = obj.optInt("status");
            item.name = obj.optString("name");
            item.sellerId = obj.optString("sellerId");
            item.categoryId = obj.optInt("categoryId");
            item.categoryName = obj.optString("categoryName");
            item.cover = obj.optString("cover");
            item.salesCount = obj.optInt("salesCount");
            item.showStock = obj.optInt("showStock");
            // Prices are doubles that default to 0, e.g. a row without maxPrice reads as 0.0;
            // optString turns a missing key into an empty string.
            item.minPrice = obj.optDouble("minPrice", 0);
            item.maxPrice = obj.optDouble("maxPrice", 0);
            item.skuCount = obj.optInt("skuCount");
            item.auditStatus = obj.optInt("auditStatus");
            item.picUrls = obj.optString("picUrls");
            item.videoUrl = obj.optString("videoUrl");
            item.descr = obj.optString("descr");
            list.add(item);
        }
        bean.list = list;

        return bean;
    }
}
