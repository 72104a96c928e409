/*
 * Builds a FactoryProductsBean by hand from the response body with org.json. It reads the
 * top-level code and msg, then a product list from the rows array. Each product carries its
 * key/value params and its SKUs, and each SKU carries its property list. Most fields use the opt
 * getters, so a missing field becomes 0, NaN, an empty string or 0L instead of an error. The key
 * and value of a productParam entry are read with getString and throw if absent. Each list is only
 * assigned when its JSON array is present and non-empty.
 */
package com.zx.eselected.client.factory.detail.product;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FactoryPorductsParser implements IBaseParser<FactoryProductsBean> {
    @Override
    public FactoryProductsBean parse(String source) throws Exception {
        // An empty or null body returns null instead of a bean. A body that is not a JSON object
        // makes the JSONObject constructor throw, and that exception leaves parse.
        if (TextUtils.isEmpty(source)) {
            return null;
        }

        FactoryProductsBean productsBean = new FactoryProductsBean();
        JSONObject jsonBody = new JSONObject(source);
        // code and msg are copied for failure responses too, so the caller can check code. A
        // missing code reads as 0.
        int code = jsonBody.optInt("code");
        String msg = jsonBody.optString("msg");

        productsBean.code = code;
        productsBean.msg = msg;

        JSONArray jsonList = jsonBody.optJSONArray("rows");
        // When rows is absent or empty, the bean keeps only code and msg.
        if (jsonList == null || jsonList.length() == 0) {
            return productsBean;
        }

        List<FactoryProductsBean.ProductItem> productList = new ArrayList<>();

        for (int i = 0; i < jsonList.length(); ++i) {
            // getJSONObject throws for an entry that is not an object, which ends the whole parse.
            JSONObject obj = jsonList.getJSONObject(i);
            if (obj == null) {
                continue;
            }

            FactoryProductsBean.ProductItem product = new FactoryProductsBean.ProductItem();
            // A missing categoryId reads as 0, and the fragment groups such products under
            // category 0.
            product.categoryId = obj.optInt("categoryId");
            product.categoryName = obj.optString("categoryName");
            product.code = obj.optString("code");
            product.cover = obj.optString("cover");

            product.descr = obj.optString("descr");
            product.id = obj.optInt("id");
            product.name = obj.optString("name");
            product.picUrls = obj.optString("picUrls");
            product.salesCount = obj.optInt("salesCount");

            // sellerId is kept as a string. When it is missing it becomes empty, which makes the
            // fragment ignore taps on that row.
            product.sellerId = obj.optString("sellerId");
            product.showStock = obj.optInt("showStock");
            product.status = obj.optInt("status");
            product.videoUrl = obj.optString("videoUrl");
            // The four price fields read NaN when missing, not 0.
            product.maxMarketPrice = obj.optDouble("maxMarketPrice");

            product.maxPrice = obj.optDouble("maxPrice");
            product.minMarketPrice = obj.optDouble("minMarketPrice");
            product.minPrice = obj.optDouble("minPrice");


            // Params are only set when productParam has entries. Otherwise product.params keeps
            // the bean's default.
            JSONArray parmList = obj.optJSONArray("productParam");
            if (parmList != null && parmList.length() != 0) {
                List<FactoryProductsBean.Param> parm = new ArrayList<>();
                for (int j = 0; j < parmList.length(); ++j) {
                    // getString throws a JSONException when key or value is missing, failing the
                    // whole response, unlike the opt reads around it.
                    FactoryProductsBean.Param param = new FactoryProductsBean.Param(
                            parmList.getJSONObject(j).getString("key"),
                            parmList.getJSONObject(j).getString("value"));
                    parm.add(param);
                }
                product.params = parm;
            }

            // SKUs are parsed into a new list the same way, with each SKU's properties nested one
            // level deeper.
            JSONArray skuJSONArray = obj.optJSONArray("skuList");
            if (skuJSONArray != null && skuJSONArray.length() != 0) {
                List<FactoryProductsBean.Sku> skuList = new ArrayList<>();
                for (int j = 0; j < skuJSONArray.length(); ++j) {
                    JSONObject skuObj = skuJSONArray.getJSONObject(j);
                    if (skuObj == null) {
                        continue;
                    }
                    FactoryProductsBean.Sku sku = new FactoryProductsBean.Sku();
                    sku.barCode = skuObj.optString("barCode");
                    sku.picUrl = skuObj.optString("picUrl");
                    // The SKU's id, spuId, status, stock and warnStock are read as longs, and
                    // volume and weight as doubles.
                    sku.id = skuObj.optLong("id");
                    sku.marketPrice = skuObj.optDouble("marketPrice");

                    sku.price = skuObj.optDouble("price");
                    sku.unit = skuObj.optString("unit");
                    sku.descr = skuObj.optString("descr");

                    // Properties are only set when the array has entries, so an SKU without
                    // properties keeps the default.
                    JSONArray propertiesJSONArray = skuObj.optJSONArray("properties");
                    if (propertiesJSONArray != null && propertiesJSONArray.length() != 0) {
                        List<FactoryProductsBean.Sku.Properties> properties = new ArrayList<>();

                        for (int k = 0; k < propertiesJSONArray.length(); ++k) {
                            JSONObject propertiesObj = propertiesJSONArray.getJSONObject(k);
                            if (propertiesObj == null) {
                                continue;
                            }

                            FactoryProductsBean.Sku.Properties properties2 = new FactoryProductsBean.Sku.Properties();
                            // property and propertyValue are numeric ids, and propertyName and
                            // propertyValueName hold their display text.
                            properties2.property = propertiesObj.optLong("property");
                            properties2.propertyName = propertiesObj.optString("propertyName");
                            properties2.propertyValue = propertiesObj.optLong("propertyValue");
                            properties2.propertyValueName = propertiesObj.optString("propertyValueName");

                            properties.add(properties2);
                        }

                        sku.properties = properties;
                    }

                    sku.propertiesText = skuObj.optString("propertiesText");
                    sku.sellerId = skuObj.optString("sellerId");
                    sku.spuId = skuObj.optLong("spuId");
                    sku.status = skuObj.optLong("status");
                    sku.stock = skuObj.optLong("stock");
                    sku.volume = skuObj.optDouble("volume");
                    sku.warnStock = skuObj.optLong("warnStock");
                    sku.weight = skuObj.optDouble("weight");
                    sku.name = skuObj.optString("name");

                    skuList.add(sku);
                }

                product.skuList = skuList;
            }

            // A product is added even when most of its fields are missing, as long as its row is a
            // JSON object.
            productList.add(product);
        }

        // The list is only assigned after every row parsed, so any exception leaves no partial
        // bean for the caller.
        productsBean.list = productList;

        return productsBean;
    }
}
