/*
 * Builds the POST request that cancels one customization order and returns the Observable from the
 * shared NetworkEngine, typed to match CancellationOrderParser's ReturnCancellationOrderBen;
 * CancellationOrderPresenter subscribes to it.
 */
package com.zx.eselected.client.orders.alls.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.orders.alls.entity.ReturnCancellationOrderBen;
import com.zx.eselected.client.orders.alls.parser.CancellationOrderParser;

import org.json.JSONObject;

import rx.Observable;

public class CancellationOrderManager {
    /**
     * 取消定制订单
     */
    public Observable<ReturnCancellationOrderBen> getCancellationOrder(String orderId){
        // The body has one field, such as {"orderId":"A1"}; a null orderId leaves the key out,
        // because org.json's put removes a key when given null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId",orderId);
        } catch (Exception e) {
        }
        NetworkRequest request = new
                NetworkRequest.Builder().setUrl(Constants.MARKET_MINE_ORDERCUSTOMIZATION_CANCEL).setMethod(NetworkRequest.Method.POST).
                setParser(new CancellationOrderParser()).
                setJSONObj(jsonObject).
                build();
        return NetworkEngine.getInstance().request(request);
    }
}
