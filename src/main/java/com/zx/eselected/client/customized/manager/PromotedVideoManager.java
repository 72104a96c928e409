/*
 * Builds a GET request to the platform setting URL in Constants with a PromotedVideoParser
 * attached, and hands it to the shared NetworkEngine. The caller receives an Observable of the
 * parsed RenturnPromotedVideoBen and picks the threads itself.
 */
package com.zx.eselected.client.customized.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.customized.entity.RenturnPromotedVideoBen;
import com.zx.eselected.client.customized.parser.PromotedVideoParser;

import rx.Observable;

public class PromotedVideoManager {
    public Observable<RenturnPromotedVideoBen> getPromotedVideo(){
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.PLATFORM_PLATFORMSETTING)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new PromotedVideoParser())
                .build();

        return  NetworkEngine.getInstance().request(request);
    }
}
