/*
 * Turns a JSON response text into a DesignCommunicateBean. Code and msg are copied first, then the
 * fields of the data object, the optional designerInfo and factoryInfo objects, and the itemList
 * array with each item's nested productParam pairs. Missing keys fall back to org.json's opt
 * defaults (empty string, 0, or NaN for productPrice) rather than failing. Malformed JSON text
 * makes the JSONObject constructor throw out of parse. Empty input returns null, and so does a 200
 * response without data.
 */
package com.zx.eselected.client.chat;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DesignCommunicateParser implements IBaseParser<DesignCommunicateBean>{
    @Override
    public DesignCommunicateBean parse(String json) throws Exception {
        // Empty or null input returns null before any JSON parsing is tried.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        DesignCommunicateBean resultBean = new DesignCommunicateBean();
        JSONObject jObj = new JSONObject(json);
        // optInt gives 0 when code is missing, and the data check below treats 0 as a non-200
        // error.
        int code = jObj.optInt("code");
        String msg = jObj.optString("msg");
        resultBean.code = code;
        resultBean.msg = msg;
        JSONObject dataObj = jObj.optJSONObject("data");
        if (dataObj == null) {
            // A success without data (no communication yet) is null; an error keeps code and msg.
            return code == 200 ? null : resultBean;
        }
        resultBean.createTime = dataObj.optString("createTime");
        resultBean.customizationOrderId = dataObj.optString("customizationOrderId");
        resultBean.designOrderId = dataObj.optString("designOrderId");
        resultBean.designerId = dataObj.optLong("designerId");
        resultBean.factoryId = dataObj.optLong("factoryId");
        resultBean.earnestMoneyPayTime = dataObj.optString("earnestMoneyPayTime");
        // Read as text, with "0" when the key is missing; a value sent as the string "12.50" keeps
        // its digits in the BigDecimal.
        String earnestMoney = dataObj.optString("designEarnestMoney", "0");
        resultBean.refId = dataObj.optString("refId");
        try {
            resultBean.designEarnestMoney = new BigDecimal(earnestMoney);
        } catch (Exception e) {
            resultBean.designEarnestMoney = BigDecimal.ZERO;
        }
        resultBean.id = dataObj.optString("id");
        resultBean.itemCount = dataObj.optLong("itemCount");
        resultBean.memberId = dataObj.optLong("memberId");
        resultBean.status = dataObj.optInt("status");
        resultBean.designStatus = dataObj.optInt("designStatus");
        resultBean.orderStatus = dataObj.optInt("orderStatus");
        // designerInfo stays null when the response has no designerInfo object, and the same holds
        // for factoryInfo below.
        JSONObject designeJson = dataObj.optJSONObject("designerInfo");
        if (designeJson != null) {
            DesignCommunicateBean.DesignerInfo designerInfo =
                    new DesignCommunicateBean.DesignerInfo();
            designerInfo.avatar = designeJson.optString("avatar");
            designerInfo.baseId = designeJson.optLong("baseId");
            designerInfo.id = designeJson.optLong("id");
            designerInfo.imId = designeJson.optString("imId");
            designerInfo.nickname = designeJson.optString("nickname");
            resultBean.designerInfo = designerInfo;
        }

        JSONObject factoryJson = dataObj.optJSONObject("factoryInfo");
        if (factoryJson != null) {
            DesignCommunicateBean.FactoryInfo factoryInfo =
                    new DesignCommunicateBean.FactoryInfo();
            factoryInfo.avatar = factoryJson.optString("avatar");
            factoryInfo.baseId = factoryJson.optLong("baseId");
            factoryInfo.id = factoryJson.optLong("id");
            factoryInfo.imId = factoryJson.optString("imId");
            factoryInfo.nickname = factoryJson.optString("nickname");
            resultBean.factoryInfo = factoryInfo;
        }

        JSONArray arr = dataObj.optJSONArray("itemList");
        // A missing or empty itemList returns early, leaving itemList null rather than an empty
        // list.
        if (arr == null || arr.length() == 0) {
            return resultBean;
        }
        List<DesignCommunicateBean.ProductItem> products = new ArrayList<>();
        JSONObject itemJson = null;
        for (int i = 0; i < arr.length(); i++) {
            itemJson = arr.getJSONObject(i);
            if (itemJson == null) {
                continue;
            }
            DesignCommunicateBean.ProductItem product =
                    new DesignCommunicateBean.ProductItem();
            product.productCount = itemJson.optInt("productCount");
            product.productId = itemJson.optLong("productId");
            product.productName = itemJson.optString("productName");
            // optDouble yields NaN, not 0, when productPrice is missing, so a price display must
            // allow for it.
            product.productPrice = itemJson.optDouble("productPrice");
            product.productSpecImg = itemJson.optString("productSpecImg");
            product.productSpecName = itemJson.optString("productSpecName");
            product.productSkuInfoDesc = itemJson.optString("productSkuInfoDesc");
            // categoryName comes from the nested productSpuInfo object and stays null when that
            // object is absent.
            JSONObject spuJson = itemJson.optJSONObject("productSpuInfo");
            if (spuJson != null) {
                product.categoryName = spuJson.optString("categoryName");
            }
            JSONArray paramArr = itemJson.optJSONArray("productParam");
            // An item without params is still added, with productParam left null.
            if (paramArr == null || paramArr.length() == 0) {
                products.add(product);
                continue;
            }
            JSONObject paramJson = null;
            List<DesignCommunicateBean.ProductItem.Param> params = new ArrayList<>();
            for (int j = 0; j < paramArr.length(); j++) {
                paramJson = paramArr.getJSONObject(j);
                if (paramJson == null) {
                    continue;
                }
                DesignCommunicateBean.ProductItem.Param param =
                        new DesignCommunicateBean.ProductItem.Param();
                param.key = paramJson.optString("key");
                param.value = paramJson.optString("value");
                params.add(param);
            }
            product.productParam = params;
            products.add(product);
        }
        // Products keep the order of the JSON array.
        resultBean.itemList = products;
        return resultBean;
    }
}
