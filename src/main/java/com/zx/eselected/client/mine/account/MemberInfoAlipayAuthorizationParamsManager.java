/*
 * Builds a POST request to the Alipay authorization-parameters endpoint and hands it to the shared
 * NetworkEngine. The response is parsed by MemberInfoAlipayAuthorizationParamsParser, and the
 * presenter subscribes to the returned Observable.
 */
package com.zx.eselected.client.mine.account;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class MemberInfoAlipayAuthorizationParamsManager {

    public Observable<ReturnMemberInfoAlipayAuthorizationParamsBen> getMemberInfoAlipayAuthorizationParams() {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERINFO_ALIPAYAUTHORIZATIONPARAMS)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new MemberInfoAlipayAuthorizationParamsParser())
                .build();
        // No request parameters are set on the builder, so the request is identified only by its
        // URL and method.
        return NetworkEngine.getInstance().request(request);

    }
}
