/*
 * Builds a GET request to the engineer-info endpoint, attaches a parser that turns the response
 * into AcceptanceUseInformationResult, and returns the network engine's Observable for the
 * presenter to subscribe to.
 */
package com.zx.eselected.acceptance.mine;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

/**
 * 验收工程师用户信息数据类
 */
public class AcceptanceUseInformationManager {

    /** 获取验收工程师-我的个人信息 */
    public Observable<AcceptanceUseInformationResult> getAcceptanceUseInformation() {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_INSPECTING_MINE_ENGINEER_INFO)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new AcceptanceUseInformationParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

}
