/*
 * Builds the two network requests the evaluation screen needs and returns them as Observables from
 * the shared NetworkEngine. getDetail fetches an order with a GET and parses it into an
 * OrderDetailBean. evaluate posts the evaluation JSON and parses the reply into a
 * CommonResultBean.
 */
package com.zx.eselected.client.order.evaluate;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.order.detail.OrderDetailBean;
import com.zx.eselected.client.order.detail.OrderDetailParser;

import org.json.JSONObject;

import rx.Observable;

public class OrderEvaluateDataManager {
    /**
     * The order id is appended directly to the customization base URL, so it must already be in
     * URL form.
     */
    public Observable<OrderDetailBean> getDetail(String orderID) {
        final NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.ORDER_CUSTOMIZATION+orderID)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new OrderDetailParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * The body is the JSON object built by the activity, sent unchanged as the POST payload.
     */
    public Observable<CommonResultBean> evaluate( final JSONObject resultObj ) {
        final NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST+"/client/market/mine/orderCustomization/evaluate")
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj( resultObj )
                .setParser(new CommonResultParser() )
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
