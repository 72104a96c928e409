/*
 * Builds the GET request for the current factory account's information and hands it to the shared
 * NetworkEngine, which returns an Observable of the parsed result. FactoryUserDetailsParser turns
 * the response body into a FactoryUserDetailsResult, and the presenter subscribes and picks the
 * threads.
 */
package com.zx.eselected.factory.mine;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class FactoryUserDetailsManager {

    public FactoryUserDetailsManager(){

    }

    public Observable<FactoryUserDetailsResult> getFactoryUserDetails(){

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_FACTORY_MINE_INFO)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new FactoryUserDetailsParser())
                .build();
        // Only builds and returns the Observable; scheduling and subscription are left to the
        // caller.
        return NetworkEngine.getInstance().request(request);
    }

}
