/*
 * Posts a chosen SKU id to the cart-add endpoint through NetworkEngine. It returns an RxJava 1
 * Observable of the parsed common result.
 */
package com.zx.eselected.client.factory.detail.detailsku;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

public class ProductDetailListSkuDataManager {
    public Observable<CommonResultBean> addShoppingCart(long productSku) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The JSON body is {"productSku": id} with the id sent as a number, so 42 gives
            // {"productSku":42}.
            jsonObject.put("productSku", productSku);
        } catch (Exception e) {
            ;
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/cart/add")
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new CommonResultParser())
                .setJSONObj(jsonObject)
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
