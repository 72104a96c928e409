/*
 * Builds a paged GET request for the product list on the official host and returns the shared
 * NetworkEngine's Observable for it. ProductListParser turns the response into the ProductListBean
 * that FindV2Presenter consumes.
 */
package com.zx.eselected.client.findv2;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.product.list.ProductListBean;
import com.zx.eselected.client.product.list.ProductListParser;

import rx.Observable;

public class FindV2DataManager {


    public Observable<ProductListBean> getProductsList(int curPage, int pageSize) {
        // Page values are sent as text query parameters, and pageNum starts at 1.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/productSpu/page")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new ProductListParser())
                .addQuery("pageSize", "" + pageSize)
                .addQuery("pageNum", "" + curPage)
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
