/*
 * Builds the two network requests of the factory products screen and hands each one to the shared
 * NetworkEngine, returning the Observable it produces. Threading is left to the caller: the
 * presenter subscribes on the io scheduler and observes on the main thread.
 */
package com.zx.eselected.client.factory.detail.product;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class FactoryProductsDataManager {

    /**
     * 获取工厂商品列表
     */
    public Observable<FactoryProductsBean> getProductsList(long sellerId) {
        // Asks for page 1 with a page size of Integer.MAX_VALUE, so all of the seller's products
        // arrive in one response with no paging.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/productSpu/page")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new FactoryPorductsParser())
                .addQuery("sellerId", "" + sellerId)
                .addQuery("pageSize", "" + Integer.MAX_VALUE)
                .addQuery("pageNum", "1")
                .build();

        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 添加购物车
     * @param productSku 产品规格ID
     */
    public Observable<CommonResultBean> addShoppingCart(long productSku) {
        // Sends the SKU id and a fixed count of 1 as query parameters of a POST, so each call adds
        // one unit. The reply is parsed into a CommonResultBean, whose code the presenter checks.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/cart/add")
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new CommonResultParser())
                .addQuery("productSku", "" + productSku)
                .addQuery("productCount", "1")
                .build();

        return NetworkEngine.getInstance().request(request);
    }

}
