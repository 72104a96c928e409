/*
 * Builds a GET request whose URL is Constants.CONTRACT_DETAILS with the id appended directly,
 * parsed by ContractDetailsParser. It returns the Observable that NetworkEngine gives for it, and
 * the caller picks the threads and subscribes.
 */
package com.zx.eselected.client.signature.details;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class ContractDetailsManager {

    //查询合同详情
    public Observable<ContractDetailsResult> getContractDetails(String id) {
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.CONTRACT_DETAILS+id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new ContractDetailsParser())
                .build();
        return NetworkEngine.getInstance().request(networkRequest);
    }



}
