/*
 * Builds a GET request whose URL is the detail endpoint constant with the order id appended,
 * parses the body with DesignerOrderDetailParser, and returns the network engine's Observable for
 * the presenter to schedule and subscribe.
 */
package com.zx.eselected.designer.order.detail;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class DesignerOrderDetailDataManager {
    public Observable<DesignerOrderDetailBean> getDesignerOrderDetail(String id) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.DESIGNER_ORDERDESIGN_DETAIL + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DesignerOrderDetailParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }

}
