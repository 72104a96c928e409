/*
 * Builds the banner-list request and hands it to the shared NetworkEngine, which returns an
 * Observable of the parsed response.
 */
package com.zx.eselected.client.banner.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.banner.entity.ReturnBannerBen;
import com.zx.eselected.client.banner.parser.BannerParser;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class BannerManager {
    public Observable<ReturnBannerBen> getBanner() {
        // Sends a GET to the platform banner list URL. BannerParser turns the body into a
        // ReturnBannerBen.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.PLATFORMBANNER_LIST)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new BannerParser())
                .build();
        return (Observable<ReturnBannerBen>) NetworkEngine.getInstance().request(request);
    }
}
