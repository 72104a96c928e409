/*
 * Requests one page of notices with a GET whose query carries the page number and size.
 * NoticeListParser parses the response.
 */
package com.zx.eselected.client.mine.publicity.list;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class NoticeListManager {
    public Observable<ReturnClientPlatformNoticePageBen> getNoticePage(Integer pageNum, Integer pageSize) {
        ParamsKV kv = new ParamsKV();
        try {
            // Both values are sent as strings, and a null Integer becomes the text null. Any
            // exception from addParam is swallowed, so the request is still built.
            kv.addParam("pageSize",""+pageSize);
            kv.addParam("pageNum",""+pageNum);
        } catch (Exception e) {
        }

        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.CLIENT_PLATFORM_NOTICE_PAGE).setMethod(NetworkRequest.Method.GET)
                .addQuery(kv).setParser(new NoticeListParser()).build();

        return NetworkEngine.getInstance().request(request);
    }

}
