/*
 * Builds the two wallet network requests and returns them as Observables from NetworkEngine. A
 * POST sends the amount to apply for a withdrawal and a GET reads the wallet info, each with its
 * own parser.
 */
package com.zx.eselected.wallet.payouts.mypayouts;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class WalletWithdrawalsManager {

    /** 申请提现 */
    public Observable<WalletWithdrawalsBen> getWalletWithdrawals(BigDecimal amount) {
        JSONObject jsonObj = new JSONObject();
        // A JSONException is rethrown unchecked, so it reaches the caller of getWalletWithdrawals
        // directly instead of any subscriber's onError.
        try {
            jsonObj.put("amount", amount);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.CASHOUT_APPLY)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObj)
                .setParser(new WalletWithdrawalsParser())
                .build();
        return NetworkEngine.getInstance().request(networkRequest);
    }


    public Observable<WalletInfoBen> getWalletInfo() {

        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.PAY_MINE_WALLET_INFO)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new WalletInfoParser())
                .build();
        return NetworkEngine.getInstance().request(networkRequest);

    }


}
