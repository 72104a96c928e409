/*
 * Builds a GET request with no parameters to the real-name details endpoint and returns it as an
 * Observable from the shared NetworkEngine. RealNameDetailsParser turns the response body into a
 * RealNameDetailsResult, and the caller chooses the threads and handles the result.
 */
package com.zx.eselected.client.mine.certification;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

/**
 * 名称：实名认证详情（用户）
 */
public class RealNameDetailsManager {

    /**
     * 实名认证状态详情方法
     */
    public Observable<RealNameDetailsResult> getRealNameDetails(){
        String url = Constants.MEMBERREALNAME_MINE_USING;

        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(url)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new RealNameDetailsParser())
                .build();
        return NetworkEngine.getInstance().request(networkRequest);
    }
}
