/*
 * Builds the add-to-cart POST with the JSON body {"productSku": skuID}, sent to the cart-add path
 * on the configured host. AddShopCartParser turns the reply into an AddShopCartResult. The
 * Observable from NetworkEngine is returned for the presenter to schedule and subscribe to.
 */
package com.zx.eselected.client.factory.detail.listsku;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

public class ProductListSkuDataManager {
    public Observable<AddShopCartResult> addShoppingCart(long skuID) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("productSku", skuID);
        } catch (Exception e) {

        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/cart/add")
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new AddShopCartParser())
                .setJSONObj(jsonObject)
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
