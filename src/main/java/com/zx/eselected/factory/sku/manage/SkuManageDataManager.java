/*
 * Builds the GET request for the seller's SKU list, parsed by SkuListParser, and returns the
 * Observable from NetworkEngine.
 */
package com.zx.eselected.factory.sku.manage;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class SkuManageDataManager {
    public SkuManageDataManager() {

    }

    public Observable<SkuListBean> getSkuList() {
        // pageNum 1 with pageSize 9999 fetches the whole list as one page, so the screen does no
        // paging.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/productProperty/page")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new SkuListParser())
                .addQuery("pageSize", "9999")
                .addQuery("pageNum", "1")
                .build();

        return NetworkEngine.getInstance().request(request);
    }
}
