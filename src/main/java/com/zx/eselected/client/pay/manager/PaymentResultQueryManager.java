/*
 * Looks up the result of a payment by id with a GET request and returns an Observable of
 * ReturnPaymentResultQueryBen for a presenter to subscribe to.
 */
package com.zx.eselected.client.pay.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.pay.entity.ReturnPaymentResultQueryBen;
import com.zx.eselected.client.pay.parese.PaymentResultQueryParser;

import rx.Observable;

/**
 * 查询支付结果
 */
public class PaymentResultQueryManager {
    public Observable<ReturnPaymentResultQueryBen> getPaymentResultQuery(String id) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.PAYMENT_QUERYRESULT + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new PaymentResultQueryParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
