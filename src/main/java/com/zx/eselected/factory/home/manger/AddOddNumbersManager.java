/*
 * Records a delivery company and tracking number against an order with one POST and returns the
 * reply as an Observable. The three arguments form a JSON body, the shared NetworkEngine sends it,
 * and TrackingnumberEnteredParser maps the reply to ReturnTrackingnumberEnteredBen.
 */
package com.zx.eselected.factory.home.manger;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.factory.home.entity.ReturnTrackingnumberEnteredBen;
import com.zx.eselected.factory.home.parese.TrackingnumberEnteredParser;

import org.json.JSONObject;

import rx.Observable;

public class AddOddNumbersManager  {
    public  Observable<ReturnTrackingnumberEnteredBen>  getTrackingnumberEntered(Long deliveryCompany , String deliveryNo, String orderId) {
        JSONObject jsonObject = new JSONObject();
        // A null argument leaves its key out of the body, because JSONObject drops a mapping that
        // is put with a null value.
        try {
            jsonObject.put("deliveryCompany",deliveryCompany);
            jsonObject.put("deliveryNo",deliveryNo);
            jsonObject.put("orderId",orderId);
        } catch (Exception e) {

        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_FACTORY_ORDERPRODUCTION_DELIVERY)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new TrackingnumberEnteredParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
