/*
 * Builds the three requests the detail screen needs and hands them to the shared NetworkEngine,
 * which returns RxJava Observables. The GET puts the order id at the end of a URL constant and
 * maps the reply through AcceptanceOrderDetailParser. The two POSTs send small JSON bodies, one
 * with the visit time and order id and one with the order id alone, and map their replies through
 * CommonResultParser.
 */
package com.zx.eselected.acceptance.order.detail;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

public class AcceptanceOrderDetailDataManager {
    public Observable<AcceptanceOrderDetailBean> getAcceptanceOrderDetail(String id) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSPECTINGENGINEER_ORDERINSPECTING + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new AcceptanceOrderDetailParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<CommonResultBean> reservation(String bespeakTime, String orderId) {
        JSONObject object = new JSONObject();
        // With constant keys and String values this put cannot fail; a null value removes the key,
        // so that field is left out of the body.
        try {
            object.put("bespeakTime", bespeakTime);
            object.put("orderId", orderId);
        } catch (Exception exception) {

        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSPECTINGENGINEER_ORDERINSPECTING_BESPEAK)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(object)
                .setParser(new CommonResultParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<CommonResultBean> doorToDoor(String orderId) {
        JSONObject object = new JSONObject();
        // A null orderId leaves the body as an empty JSON object.
        try {
            object.put("orderId", orderId);
        } catch (Exception exception) {

        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSPECTINGENGINEER_ORDERINSPECTING_ARRIVE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(object)
                .setParser(new CommonResultParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
