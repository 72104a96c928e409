/*
 * Builds the GET request for one page of a factory's evaluations and returns the network library's
 * Observable of the parsed result.
 */
package com.zx.eselected.client.factory.detail.evaluate;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class FactoryOrderEvaluationManager {


    public FactoryOrderEvaluationManager() {

    }


    public Observable<ReturnFactoryOrderEvaluationListBen> getFactoryOrderEvaluationList
            (long factoryId, Integer pageSize, Integer pageNum) {
        ParamsKV paramsKV = new ParamsKV();
        // An exception from addParam is ignored, so the request is still built with whichever
        // parameters were added.
        try {
            paramsKV.addParam("pageNum", pageNum + "");
            paramsKV.addParam("pageSize", pageSize + "");
        } catch (Exception e) {

        }
        // The factory id is appended to MARKET_EVALUATE_PAGE_FACTORY, and paging goes in the
        // query. For example, factory 7 with page 2 of size 20 becomes that path plus 7, with
        // pageNum=2 and pageSize=20.
        NetworkRequest pageReq = new NetworkRequest.Builder().setUrl(Constants.MARKET_EVALUATE_PAGE_FACTORY + factoryId).setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV).setParser(new FactoryOrderEvaluationListParser()).build();
        return NetworkEngine.getInstance().request(pageReq);
    }


}
