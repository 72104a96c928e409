/*
 * Builds GET requests for the factory detail screen and hands them to the shared NetworkEngine,
 * returning RxJava 1 Observables. Each request parses its response with its own parser: one for
 * factory info and one for a seller's cart contents.
 */
package com.zx.eselected.client.factory.detail;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.factory.detail.bean.FactoryDetailBean;
import com.zx.eselected.client.home.stroll.parese.FactoryDetailsParser;
import com.zx.eselected.client.shoppingcart.ShoppingCartBean;
import com.zx.eselected.client.shoppingcart.ShoppingCartParser;

import rx.Observable;

public class FactoryDetailDataManager {
    public Observable<FactoryDetailBean> getFactoryDetails(long factoryId) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.FACTORY_INFO + factoryId)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new FactoryDetailsParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<ShoppingCartBean> getShoppingCart(long sellerId) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/cart/page")
                .setMethod(NetworkRequest.Method.GET)
                .addQuery("sellerId", ""+sellerId)
                .addQuery("pageNum", "1")
                .addQuery("pageSize", ""+Integer.MAX_VALUE)
                .setParser(new ShoppingCartParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
