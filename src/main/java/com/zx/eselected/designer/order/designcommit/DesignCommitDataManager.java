/*
 * Builds the two network requests of the design-commit screen and returns them as Observables from
 * the shared NetworkEngine. One is a GET of an order's design detail and the other a POST of the
 * submitted result JSON. The parser attached to each request turns the response into a bean, and
 * threading is left to the presenter.
 */
package com.zx.eselected.designer.order.designcommit;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.designer.order.detail.DesignerOrderDetailBean;
import com.zx.eselected.designer.order.detail.DesignerOrderDetailParser;

import org.json.JSONObject;

import rx.Observable;

public class DesignCommitDataManager {
    public Observable<DesignerOrderDetailBean> getDesignerOrderDetail(String orderID) {
        // The order id is appended directly to the detail URL constant with no separator or
        // encoding.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.DESIGNER_ORDERDESIGN_DETAIL + orderID)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DesignerOrderDetailParser())
                .build();
        Observable ob = NetworkEngine.getInstance().request(request);
        return ob;
    }

    public Observable<CommonResultBean> commitResult(JSONObject obj) {
        // The result JSON is sent as the POST body, and the reply is parsed into a generic
        // CommonResultBean.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/designer/orderDesign/submit")
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(obj)
                .setParser(new CommonResultParser())
                .build();
        Observable ob = NetworkEngine.getInstance().request(request);
        return ob;
    }
}
