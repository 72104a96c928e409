/*
 * Builds the GET request for a help text and returns it as an Observable from the shared
 * NetworkEngine. OtherServiceParser turns the body into an OtherServiceBean.
 */
package com.zx.eselected.client.product.detail.otherservice;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class OtherServiceDataManager {

    public Observable<OtherServiceBean> getNotice(int type) {
        // Example: type 122 requests OFFICAL_HOST + "/client/platform/platformHelp/122".
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/platform/platformHelp/" + type)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new OtherServiceParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

}
