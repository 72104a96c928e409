/*
 * Builds a GET request for one property's value list, sending the id as the propertyId query and
 * parsing with SkuValueListParser, and returns the network engine's Observable. It always asks for
 * page 1 with page size 99999.
 */
package com.zx.eselected.factory.skuvalue.manage;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class SkuValueManageDataManager {
    public Observable<SkuValueListBean> getSkuValueList(long propertyId) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/productPropertyValue/page")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new SkuValueListParser())
                .addQuery("propertyId", propertyId + "")
                .addQuery("pageNum", "1")
                .addQuery("pageSize", "99999")
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
