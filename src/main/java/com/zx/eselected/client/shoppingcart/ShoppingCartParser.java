/*
 * Builds a ShoppingCartBean from the cart JSON with org.json. It reads code and msg from the top
 * level, then adds one ShopItem per object in rows, each holding the ProductItems from its
 * productList. Missing fields take the optXxx defaults of 0, an empty string, or NaN for doubles,
 * so they do not fail. Malformed JSON, or an array entry that is not an object, throws from the
 * JSONObject constructor or from getJSONObject.
 */
package com.zx.eselected.client.shoppingcart;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShoppingCartParser implements IBaseParser<ShoppingCartBean> {
    @Override
    public ShoppingCartBean parse(String response) throws Exception {
        // A null or empty body gives null, which the presenter reports as a load failure.
        if( TextUtils.isEmpty(response) ){
            return null;
        }
        ShoppingCartBean shoppingCartBean = new ShoppingCartBean();
        JSONObject jsonObject = new JSONObject(response);
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        shoppingCartBean.code = code;
        shoppingCartBean.msg = msg;
        JSONArray rows = jsonObject.optJSONArray("rows");
        // With no rows the bean keeps its initial empty shopItems list, and the activity shows an
        // empty cart.
        if( rows == null || rows.length() == 0  ){
            return shoppingCartBean;
        }
        List<ShoppingCartBean.ShopItem> shopItems = new ArrayList<>();
        for( int i=0; i<rows.length(); i++){
            JSONObject rowObject = rows.getJSONObject(i);
            if( rowObject == null ){
                continue;
            }
            ShoppingCartBean.ShopItem shopItem = new ShoppingCartBean.ShopItem();
            shopItem.memberId = rowObject.optInt("memberId");
            shopItem.sellerAvatar = rowObject.optString("sellerAvatar");
            // sellerId is kept as a string, unlike the numeric memberId.
            shopItem.sellerId = rowObject.optString("sellerId");
            shopItem.sellerName = rowObject.optString("sellerName");
            JSONArray productList = rowObject.optJSONArray("productList");
            // A shop without products keeps productList null, which the activity treats as an
            // empty cart.
            if( productList != null && productList.length() != 0 ){
                List<ShoppingCartBean.ShopItem.ProductItem> productItemList = new ArrayList<>();
                for( int j=0; j<productList.length(); j++){
                    if( productList.getJSONObject(j) == null ){
                        continue;
                    }
                    ShoppingCartBean.ShopItem.ProductItem productItem = new ShoppingCartBean.ShopItem.ProductItem();
                    productItem.id = productList.getJSONObject(j).optLong("id");
                    productItem.productCover = productList.getJSONObject(j).optString("productCover");
                    productItem.productName = productList.getJSONObject(j).optString("productName");
                    // A missing price becomes NaN rather than 0.
                    productItem.productPrice = productList.getJSONObject(j).optDouble("productPrice");
                    productItem.productSku = productList.getJSONObject(j).optLong("productSku");
                    productItem.productSpec = productList.getJSONObject(j).optString("productSpec");
                    productItem.productSkuName = productList.getJSONObject(j).optString("productSkuName");
                    productItem.productCount = productList.getJSONObject(j).optInt("productCount");
                    productItem.productSpu = productList.getJSONObject(j).optLong("productSpu");
                    // status is 0 when absent, so a product without the field counts as on sale.
                    productItem.status = productList.getJSONObject(j).optLong("status");

                    productItemList.add( productItem);
                }
                shopItem.productList = productItemList;
            }
            shopItems.add( shopItem );
        }
        // Shops keep the server's order, and the activity displays only the one at index 0.
        shoppingCartBean.shopItems = shopItems;
        return shoppingCartBean;
    }
}
