/*
 * Builds the two network requests for the order screen and returns them as RxJava Observables from
 * NetworkEngine; no request runs until someone subscribes. The cart is fetched by a GET filtered
 * by seller, and the order is created by a JSON POST.
 */
package com.zx.eselected.client.placeorder;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.shoppingcart.ShoppingCartBean;
import com.zx.eselected.client.shoppingcart.ShoppingCartParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;

public class PlaceOrderDataManager {
    /**
     * Asks for page 1 with Integer.MAX_VALUE as the page size, so the seller's whole cart comes
     * back as one page; ShoppingCartParser turns the body into a ShoppingCartBean.
     */
    public Observable<ShoppingCartBean> getShoppingCart(long sellerId) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/cart/page")
                .setMethod(NetworkRequest.Method.GET)
                .addQuery("sellerId", sellerId + "")
                .addQuery("pageNum", "1")
                .addQuery("pageSize", "" + Integer.MAX_VALUE)
                .setParser(new ShoppingCartParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * The body holds the address id, the cart item ids as a JSON array in list order, and the
     * designer id, e.g. {"addressId":5,"cartIdList":[7,9],"designerId":3}.
     */
    public Observable<PlaceOrderResult> placeOrder(long addressID, List<Long> cartList, long designerId) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("addressId", addressID);

            JSONArray productsJsonArray = new JSONArray();
            for (int i = 0; i < cartList.size(); i++) {
                productsJsonArray.put(cartList.get(i));
            }
            postData.put("cartIdList", productsJsonArray);
            postData.put("designerId", designerId);
        } catch (Exception e) {
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/add")
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(postData)
                .setParser(new PlaceOrderParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
