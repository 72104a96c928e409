/*
 * Builds the contract-sign request, a GET to the sign endpoint with the order ID appended to its
 * path, and hands it to the shared NetworkEngine, which returns the CommonResultParser output as
 * an Observable; threading is left to the subscriber.
 */
package com.zx.eselected.client.contract.sign;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class SignContractDataManager {
    public Observable<CommonResultBean> signContract(String orderID) {
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/contract/sign/" + orderID)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new CommonResultParser())
                .build();
        return NetworkEngine.getInstance().request(networkRequest);
    }
}
