/*
 * Builds the GET request for one production order and hands it to the shared network engine.
 */
package com.zx.eselected.factory.order.detail;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class FactoryOrderDetailDataManager {

    /**
     * The id is concatenated into the path as given, so a null id becomes the text "null". The
     * response body is converted by FactoryOrderDetailParser.
     */
    public Observable<FactoryOrderDetailBean> getFactoryOrderDetail(String id)   {
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/factory/orderProduction/" + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new FactoryOrderDetailParser())
                .build();
        return NetworkEngine.getInstance().request(networkRequest);
    }
}
