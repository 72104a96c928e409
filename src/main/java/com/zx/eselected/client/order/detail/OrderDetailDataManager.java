/*
 * Builds the network requests behind the order detail screen and hands each to the NetworkEngine
 * singleton, returning its Observable without choosing threads. The detail fetch is parsed into an
 * OrderDetailBean by OrderDetailParser; signing, cancelling, receipt and acceptance replies are
 * parsed by CommonResultParser. Cancellation posts a JSON body, while the other calls are GETs
 * that put the id in the URL path.
 */
package com.zx.eselected.client.order.detail;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

public class OrderDetailDataManager {


    /**
     * The id is appended directly to the ORDER_CUSTOMIZATION constant with no separator added.
     */
    public Observable<OrderDetailBean> getDetail(String id) {
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.ORDER_CUSTOMIZATION + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new OrderDetailParser())
                .build();
        return NetworkEngine.getInstance().request(networkRequest);
    }

    /**
     * The id becomes the last path segment, e.g. 42 requests OFFICAL_HOST plus
     * /client/market/mine/orderCustomization/contract/sign/42; it is not URL-encoded.
     */
    public Observable<CommonResultBean> signContract(String id) {

        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/contract/sign/" + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new CommonResultParser())
                .build();
        return NetworkEngine.getInstance().request(networkRequest);
    }

    public Observable<CommonResultBean> cancleOrder(String orderId) {
        // The order id travels in the request body as an orderId field rather than in the URL.
        JSONObject jSONObject = new JSONObject();
        try{
            jSONObject.put("orderId",orderId);
        }catch (Exception e){

        }
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_MINE_ORDERCUSTOMIZATION_CANCEL)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new CommonResultParser())
                .setJSONObj(jSONObject)
                .build();
        return NetworkEngine.getInstance().request(networkRequest);
    }

    /**
     * Same shape as signContract, differing only in the delivery/confirm path.
     */
    public Observable<CommonResultBean> confirmReceipt(String id) {

        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/delivery/confirm/" + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new CommonResultParser())
                .build();
        return NetworkEngine.getInstance().request(networkRequest);
    }

    /**
     * Same shape again, using the inspecting/confirm path.
     */
    public Observable<CommonResultBean> confirmAcceptance(String id) {

        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/inspecting/confirm/" + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new CommonResultParser())
                .build();
        return NetworkEngine.getInstance().request(networkRequest);
    }
}
