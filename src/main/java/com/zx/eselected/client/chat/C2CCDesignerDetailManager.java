/*
 * Builds the GET request for one designer's details and hands it to the shared network engine,
 * which returns an Observable parsed by C2CCDesignerDetailParser.
 */
package com.zx.eselected.client.chat;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class C2CCDesignerDetailManager {
    /**
     * 获取设计师的详情数据
     */
    public Observable<DesignerDetailsBen> getDesignerDetails(long designerId) {
        // The id becomes the last path segment, so designerId 42 gives OFFICAL_HOST +
        // "/client/design/designer/42".
        String mUrl = Constants.Host.OFFICAL_HOST + "/client/design/designer/" + designerId;
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(mUrl)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new C2CCDesignerDetailParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
