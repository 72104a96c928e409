/*
 * Wraps the three deposit endpoints (deposit info, the current factory's deposit amount, and
 * deposit payment) as RxJava Observables. Each method builds a NetworkRequest with a URL from
 * Constants, an HTTP method and a matching parser, then hands it to the shared NetworkEngine
 * singleton. Nothing is stored between calls. DepositPaymentPresenter is the caller, and it
 * chooses the threads and subscribes.
 */
package com.zx.eselected.factory.mine.deposit.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;
import com.zx.eselected.factory.mine.deposit.entuty.ReturnDepositFactoryDepositAmountBen;
import com.zx.eselected.factory.mine.deposit.entuty.ReturnDepositInfoBen;
import com.zx.eselected.factory.mine.deposit.parese.DepositFactoryDepositAmountParser;
import com.zx.eselected.factory.mine.deposit.parese.DepositInfoParser;
import com.zx.eselected.factory.mine.deposit.parese.DepositPaymentParser;

import org.json.JSONObject;

import rx.Observable;

public class DepositPaymentManager {

    // 押金相关信息查询
    public Observable<ReturnDepositInfoBen> getDepositInfo() {
        // A plain GET with no query or body; DepositInfoParser turns the response text into a
        // ReturnDepositInfoBen.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.DEPOSIT_INFO)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DepositInfoParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
    // 当前工厂押金
    public Observable<ReturnDepositFactoryDepositAmountBen> getDepositFactoryDepositAmount() {
        // Follows the same pattern as getDepositInfo, differing only in the endpoint and in
        // DepositFactoryDepositAmountParser as the parser.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.DEPOSIT_FACTORYDEPOSITAMOUNT)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DepositFactoryDepositAmountParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    // 押金支付
    public Observable<ReturnOrderPaymentBen> getDepositPayment(Integer payMethod, String remark) {
        // The request body is a JSON object with exactly two keys, payMethod and remark.
        JSONObject paramsJson = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null payMethod or remark
            // is left out of the body rather than sent as JSON null.
            paramsJson.put("payMethod", payMethod);
            paramsJson.put("remark", remark);
        }
        catch (Exception e) {
        }

        // A POST that carries paramsJson as its body. DepositPaymentParser reads the response into
        // the shared order-payment result type, not into a deposit-specific bean.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.DEPOSIT_PAYMENT)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(paramsJson)
                .setParser(new DepositPaymentParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
