/*
 * Builds a GET request for one notice's details by appending the id to a base URL. It returns the
 * network engine's observable, and NoticeDetailsParser turns each response into an object.
 */
package com.zx.eselected.client.mine.publicity.detail;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class NoticeDetailManager {
    public Observable<ReturnClientPlatformNoticeDetailsBen> getClientPlatformNoticeDetails(Long id) {
        // String concatenation turns a null id into the text null at the end of the URL.
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.CLIENT_PLATFORM_NOTICE+id).setMethod(NetworkRequest.Method.GET)
                .setParser(new NoticeDetailsParser()).build();

        return NetworkEngine.getInstance().request(request);
    }

}
