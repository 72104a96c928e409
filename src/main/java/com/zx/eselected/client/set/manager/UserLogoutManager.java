/*
 * Builds a POST request to the logout URL from Constants, attaches UserLogoutParser, and hands it
 * to the shared NetworkEngine. It returns the Observable of the parsed reply. No body or query
 * parameters are set here; UserLogoutPresenter subscribes to the result.
 */
package com.zx.eselected.client.set.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.set.entity.ReturnUserLogoutBen;
import com.zx.eselected.client.set.parese.UserLogoutParser;

import rx.Observable;

public class UserLogoutManager {
    /**
     * 退出登录
     */
    public Observable<ReturnUserLogoutBen> getUserLogout() {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.LOGOUT)
                .setMethod(NetworkRequest.Method.POST)
                .setParser( new UserLogoutParser())
                .build();
        return  NetworkEngine.getInstance().request( request);
    }

}
