/*
 * Builds the GET request for one withdrawal record, with the id appended to the CASHOUT_DETAILS
 * path, and returns the engine's Observable. CashOutDetaillParser does the parsing.
 */
package com.zx.eselected.wallet.payouts.detail;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

/**
 * 提现解决详情 返回数据
 * */
public class CashOutDetaillManager {
    public Observable<CashOutDetaillBen> getCashOutDetaill(String id){
        // Because of the concatenation, a null id becomes the text "null" in the URL.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CASHOUT_DETAILS + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new CashOutDetaillParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
