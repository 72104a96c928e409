/*
 * Builds a POST request for a refund intention and returns the Observable from NetworkEngine. The
 * orderId and refundReason fields form the JSON body. DepositRefundParser turns the reply into a
 * DepositDataBean.
 */
package com.zx.eselected.client.placeorderv2.depositrefund;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

public class DepositDataManager {
    public Observable<DepositDataBean> refundIntention(long orderID, String refundReason) {
        JSONObject data = new JSONObject();
        // With constant keys these puts do not throw. Android's JSONObject drops the refundReason
        // key when its value is null.
        try {
            data.put("orderId", orderID);
            data.put("refundReason", refundReason);
        } catch (Exception e) {

        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/refund/intention")
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(data)
                .setParser(new DepositRefundParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }
}
