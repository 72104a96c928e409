/*
 * Builds a paged GET request for the recommended video list and hands it to the shared network
 * engine, which returns an Observable emitting the body parsed by RecommendVideoParser.
 */
package com.zx.eselected.client.found.recommend;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class RecommendVideoManager {
    public Observable<RecommendResult> getRecommendList(Integer pageNum, Integer pageSize){
        ParamsKV kv = new ParamsKV();
        long timestamp = System.currentTimeMillis();
        try {
            kv.addParam("pageNum", pageNum+"");
            kv.addParam("pageSize", pageSize+"");
            // The current time in milliseconds goes into the query, so repeated requests for the
            // same page still carry different parameters.
            kv.addParam("timestamp", timestamp+"");
        } catch (Exception e) {

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.getHost() + "/client/media/platformVideo/page")
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(kv)
                .setParser(new RecommendVideoParser())
                .build();
        // The presenter subscribes to this Observable and picks the threads it runs and reports
        // on.
        return NetworkEngine.getInstance().request(request);
    }
}
